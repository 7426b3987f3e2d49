/*
 * Click handler that dismisses the dialog it was built with; the activity argument of the
 * constructor is accepted but never stored or used.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioCutCancelListener(AudioCutActivity audioCutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view) {
        dialog.dismiss();
    }
}
