/*
 * Click handler that dismisses its dialog; the name-dialog listener passed to the constructor is
 * not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public class ConfirmDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ConfirmDismissListener(VideoCutterNameDialogListener videoCutterNameDialog, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
