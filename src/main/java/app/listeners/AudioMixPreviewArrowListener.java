package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

/**
 * The back arrow on the mix preview screen that does the same as the system back key.
 */
public class AudioMixPreviewArrowListener implements View.OnClickListener
{
	public final AudioMixPreviewActivity activity;

	public AudioMixPreviewArrowListener(AudioMixPreviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
