/*
 * Cancel handler for the mix name dialog that only dismisses it; the constructor accepts the outer
 * listener but does not keep it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框：关闭
 */
public class MixDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public MixDialogDismissListener(AudioMixNameDialogListener audioMixNameDialogListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
