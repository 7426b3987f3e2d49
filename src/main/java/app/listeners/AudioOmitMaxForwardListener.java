/*
 * Click handler that moves the right value of the omit screen's range seekbar forward by 1000,
 * capped at a limit read from the activity's cursor.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class AudioOmitMaxForwardListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitMaxForwardListener(AudioOmitActivity audioOmitActivity) {
        this.activity = audioOmitActivity;
    }

    @Override
    public void onClick(View view) {
        String minValue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxValue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        // Long.parseLong throws NumberFormatException, a subclass of IllegalArgumentException, so
        // a selected value that does not print as a whole number makes the click do nothing.
        try {
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long leftThumb = Long.parseLong(minValue);
                long rightThumb = Long.parseLong(maxValue);
                // The limit is read from cursor at index 4; the step stops at that limit.
                if (rightThumb <= activity.cursor.getInt(4)) {
                    // updateTrimRange receives the selection as it was before the step.
                    activity.updateTrimRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    // Example: limit 30000 and right 29500 give min(30500, 30000) = 30000; a right
                    // value already at 30000 passes the check but stays 30000. The left value is
                    // passed back unchanged.
                    activity.rangeSeekbar.b(Math.min(rightThumb + 1000, activity.cursor.getInt(4))).d(leftThumb).a();
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
