/*
 * Click handler that forwards to the save screen's onBackPressed, so the view acts exactly like
 * the back key.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.SaveAudioFileActivity;

public class SaveAudioBackListener implements View.OnClickListener
{
	public final SaveAudioFileActivity activity;

	public SaveAudioBackListener(SaveAudioFileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
