/*
 * Guards the step from choosing songs to naming the joined file. With fewer than two songs
 * selected it shows a toast; otherwise it opens the file-name dialog.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioJoinActivity;

import app.media.util.AudioApp;

public class AudioJoinNextListener implements View.OnClickListener {

    public final AudioJoinActivity activity;

    public AudioJoinNextListener(AudioJoinActivity audioJoinActivity) {
        activity = audioJoinActivity;
    }

    public void onClick(View view) {
        // selectedSongs is static, so this count is shared by every instance of the activity.
        if (AudioJoinActivity.selectedSongs.size() < 2) {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.min_song_alert));
        } else {
            AudioJoinActivity.openFileNameDialog(activity);
        }
    }
}
