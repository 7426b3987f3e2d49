/*
 * Dismisses the speed screen's name dialog from its cancel control. The owning listener passed in
 * is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public class SpeedNameDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public SpeedNameDialogCancelListener(AudioSpeedNameDialogListener audioSpeedNameDialogListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
