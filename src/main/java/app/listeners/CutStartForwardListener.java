/*
 * Click handler that works only while the start is more than 2000 ms before the end. It then
 * refreshes the time labels, gives the range seekbar the start plus 1000 through d and the
 * unchanged end through b, and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class CutStartForwardListener implements View.OnClickListener
{
	public final AudioCutActivity activity;

	public CutStartForwardListener(AudioCutActivity activity)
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
				// With min 3000 and max 5500, d receives 4000; with max 5000 nothing happens,
				// because 3000 is not below 3000.
				if (min < max - 2000)
				{
					activity.updateTimeLabels(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
					activity.rangeSeekbar.d(min + 1000).b(max).a();
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// Eat
		}
	}
}
