/*
 * Computes a start 1000 ms earlier, never below 0, and passes it to the bar's d. It then passes
 * the unchanged end to b and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterStartBackwardListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterStartBackwardListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-numeric value throws NumberFormatException, which is caught as
        // IllegalArgumentException, so the click does nothing.
        String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        try {
            if (!(minText.isEmpty() || maxText.isEmpty())) {
                long minValue = Long.parseLong(minText);
                long maxValue = Long.parseLong(maxText);
                // The start must be positive, and the step stops at 0.
                if (minValue > 0) {
                    // updateRangeValues receives the values from before this step.
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    // A start of 600 gives max(-400, 0) = 0; a start of 3000 gives 2000.
                    activity.rangeSeekbar.d((float) Long.valueOf(Math.max(minValue - 1000, 0)).longValue()).b((float) maxValue).a();
                }
            }
        } catch (IllegalArgumentException ignored) {
        }
    }
}
