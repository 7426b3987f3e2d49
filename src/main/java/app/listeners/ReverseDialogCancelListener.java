/*
 * Dismisses the dialog it was given when the reverse dialog's cancel image is tapped, and leaves
 * the activity's fields and cursor as they are.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public class ReverseDialogCancelListener implements View.OnClickListener
{
	public final Dialog dialog;
	public ReverseDialogCancelListener(ReverseAudioClickListener listener,Dialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View p1)
	{
		dialog.dismiss();
	}

}
