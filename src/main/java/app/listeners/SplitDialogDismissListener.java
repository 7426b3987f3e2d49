/*
 * Cancel handler for the split name dialog that only dismisses it; the outer listener passed to
 * the constructor is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * 拆分对话框关闭监听器
 */
public class SplitDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SplitDialogDismissListener(AudioSplitClickListener splitNameDialogListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
