/*
 * Click handler holding only a dialog, which it dismisses on every click; the activity argument is
 * dropped, so the handler acts the same whatever activity is passed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioCutDialogDismissListener(AudioCutActivity audioCutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
