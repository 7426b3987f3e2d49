/*
 * Click handler that works only while the range end is at or below the duration in cursor column
 * 4. It then refreshes the time labels, gives the range seekbar the end plus 1000, capped at that
 * duration, through b and the unchanged start through d, and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class CutEndForwardListener implements View.OnClickListener
{

	public final AudioCutActivity activity;
	
	public CutEndForwardListener(AudioCutActivity activity)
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
				// The step stops at the duration.
				if (max <= activity.cursor.getInt(4))
				{
					activity.updateTimeLabels(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
					// With a duration of 60000 and max 59500, b receives 60000, not 60500.
					activity.rangeSeekbar.b(Math.min(max + 1000, activity.cursor.getInt(4))).d(min).a();
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// Eat
		}
	}
}
