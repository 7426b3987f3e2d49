package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

/**
 * The close image only closes the dialog; the activity argument is not used.
 */
public class AudioCutMessageCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioCutMessageCloseListener(AudioCutActivity audioCutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
