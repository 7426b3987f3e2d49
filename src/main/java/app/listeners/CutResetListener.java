/*
 * Click handler that passes 0 to the range seekbar's d, passes its current selected max back to b,
 * and calls a; the cast requires that max to be a Long.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class CutResetListener implements View.OnClickListener
{
	 public final AudioCutActivity activity;

	 public CutResetListener(AudioCutActivity activity)
	{
		this.activity = activity;
	}

	 @Override
	public void onClick(View v)
	{
		activity.rangeSeekbar.d(0.0F);
		activity.rangeSeekbar.b(((Long) activity.rangeSeekbar.getSelectedMaxValue()).longValue());
		activity.rangeSeekbar.a();
	}
}
