/*
 * Click handler for the mix preview screen that hands a tap to the activity's onBackPressed,
 * matching the back key.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class AudioMixPreviewBackListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public AudioMixPreviewBackListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
