package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

/**
 * A back button on the omit preview screen that does the same as the system back key.
 */
public class OmitPreviewBackListener implements View.OnClickListener
{
	public final AudioMixPreviewActivity activity;

	public OmitPreviewBackListener(AudioMixPreviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
