/*
 * Click handler that works only while the cut range spans more than two seconds. It then refreshes
 * the time labels, gives the range seekbar max minus 1000 through b and the unchanged min through
 * d, and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class CutEndBackwardListener implements View.OnClickListener {

	public final AudioCutActivity activity;

	public CutEndBackwardListener(AudioCutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The values are reparsed as longs; a value that is not a whole number throws
		// NumberFormatException, an IllegalArgumentException, which the catch ignores.
		final String s1 = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
		final String s2 = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
		try
		{
			if (!s1.isEmpty() && !s2.isEmpty())
			{
				final long min = Long.parseLong(s1);
				final long max = Long.parseLong(s2);
				// With min 5000 and max 7500 the click applies and b receives 6500; with max 7000
				// nothing happens.
				if (max > min + 2000)
				{
					activity.updateTimeLabels(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
					activity.rangeSeekbar.b(max - 1000).d(min).a();
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// Eat
		}
	}
}
