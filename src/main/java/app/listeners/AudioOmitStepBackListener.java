/*
 * Click handler that moves the left value of the range seekbar back by 1000, clamped at zero, and
 * leaves the right value as it was.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class AudioOmitStepBackListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitStepBackListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String minValue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxValue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        // A selected value that cannot be parsed raises NumberFormatException, an
        // IllegalArgumentException, which is caught so the click is ignored.
        try {
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long leftThumb = Long.parseLong(minValue);
                long rightThumb = Long.parseLong(maxValue);
                // Stops at zero.
                if (leftThumb > 0) {
                    // The selection before the step goes to updateTrimRange first.
                    activity.updateTrimRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    // Example: left 600 gives max(-400, 0) = 0; at 0 the check above blocks the
                    // click entirely.
                    activity.rangeSeekbar.d(Math.max(leftThumb - 1000, 0)).b(rightThumb).a();
                }
            }
        } catch (IllegalArgumentException e) {
        }
    }
}
