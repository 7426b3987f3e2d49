package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioCutActivity;

import app.media.util.AudioApp;

/**
 * Save button: refuses to save before a range has been chosen, otherwise asks for the file name of
 * the cut.
 */
public class AudioCutSaveListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public AudioCutSaveListener(AudioCutActivity audioCutActivity) {
        this.activity = audioCutActivity;
    }

    @Override
    public void onClick(View v) {
        // Both values being 0 means the range listener has not fired yet.
        if (activity.rangeMin == 0 && activity.rangeMax == 0) {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.select_range_error));
            return;
        }
        // Playback is paused before the file-name dialog opens, as on the omit screen.
        activity.player.b_4.b(false);
        activity.showFileNameDialog();
    }
}
