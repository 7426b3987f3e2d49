/*
 * Click handler that works only while the range start is above zero. It then refreshes the time
 * labels, gives the range seekbar the start minus 1000, floored at 0, through d and the unchanged
 * end through b, and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class CutStartBackwardListener implements View.OnClickListener {

	public final AudioCutActivity activity;

	public CutStartBackwardListener(AudioCutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		final String s1 = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
		final String s2 = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
		try
		{
			if (!s1.isEmpty() && !s2.isEmpty())
			{
				final long min = Long.parseLong(s1);
				final long max = Long.parseLong(s2);
				// Stops at zero.
				if (min > 0)
				{
					activity.updateTimeLabels(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
					// With min 600, d receives 0 rather than -400.
					activity.rangeSeekbar.d(Math.max(min - 1000, 0)).b(max).a();
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// Eat
		}
	}
}
