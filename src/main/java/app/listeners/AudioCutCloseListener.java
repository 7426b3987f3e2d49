/*
 * Dismisses the stored dialog on each click. The constructor keeps only the dialog and discards
 * its activity argument, so a click touches no activity state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioCutCloseListener(AudioCutActivity audioCutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view) {
        dialog.dismiss();
    }
}
