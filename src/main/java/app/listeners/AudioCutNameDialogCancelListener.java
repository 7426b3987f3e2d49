/*
 * Closes the file-name dialog when its cancel control is clicked. The activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutNameDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioCutNameDialogCancelListener(AudioCutActivity audioCutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
