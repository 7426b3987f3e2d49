/*
 * Click handler that only dismisses the dialog it was built with, leaving the screen behind it
 * unchanged.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public class CancelDialogListener implements View.OnClickListener
{
	public final Dialog dialog;

	public CancelDialogListener(OmitDialogOpenListener omitDialogOpenListener, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
        dialog.dismiss();
    }
}
