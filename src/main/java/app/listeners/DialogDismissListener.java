/*
 * Click handler that only dismisses the dialog it was given; the progress screen passed to the
 * constructor is left untouched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

public class DialogDismissListener implements View.OnClickListener
	{

	public final Dialog dialog;

	public DialogDismissListener(ShowAudioProgressActivity activity, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
