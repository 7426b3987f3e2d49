/*
 * Click handler for cancelling a run on the progress screen. It dismisses the dialog and calls c()
 * on the activity's ffmpeg object. It then deletes whichever of the activity's two output files
 * and its own output file exist, skipping nulls, and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

import java.io.File;

public class CancelConvertListener implements View.OnClickListener
{
	public final ShowAudioProgressActivity activity;
	public final Dialog dialog;
	public final File outputFile;

	public CancelConvertListener(ShowAudioProgressActivity activity, Dialog dialog, File outputFile)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.outputFile = outputFile;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		activity.ffmpeg.c();
		
		if (activity.firstOutputFile != null && activity.firstOutputFile.exists()) {
			activity.firstOutputFile.delete();
		}
		
		if (activity.secondOutputFile != null && activity.secondOutputFile.exists()) {
			activity.secondOutputFile.delete();
		}
		
		if (outputFile != null && outputFile.exists()) {
			outputFile.delete();
		}
		
		activity.finish();
	}
}
