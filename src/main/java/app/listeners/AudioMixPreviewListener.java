/*
 * Preview button handler for the mix screen. With fewer than two selected songs it shows the
 * min-song toast. Otherwise it starts the preview activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioMixActivity;
import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

import app.media.util.AudioApp;

/**
 * 混音预览监听器
 */
public class AudioMixPreviewListener implements View.OnClickListener {
    public final AudioMixActivity activity;

    public AudioMixPreviewListener(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Zero or one song gives the alert; two or more open the preview.
        if (AudioMixActivity.selectedSongs.size() < 2) {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.min_song_alert));
        } else {
            // The intent carries no extras, only the target class.
            Intent previewIntent = new Intent(activity, AudioMixPreviewActivity.class);
            activity.startActivity(previewIntent);
        }
    }
}
