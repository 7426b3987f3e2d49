/*
 * Computes a start 1000 ms later and passes it to the bar's d. It then passes the unchanged end to
 * b and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterStartForwardListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterStartForwardListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A parse failure is caught as IllegalArgumentException, so a bad value leaves the range
        // as it was.
        String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        try {
            if (!(minText.isEmpty() || maxText.isEmpty())) {
                long minValue = Long.parseLong(minText);
                long maxValue = Long.parseLong(maxText);
                // The start moves only when it is more than 2000 ms before the end, so after the
                // step it stays over 1000 ms before it. Start 0 with end 5000 gives 1000; start
                // 3000 with end 5000 is left alone.
                if (minValue < maxValue - 2000) {
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.d((float) Long.valueOf(minValue + 1000).longValue()).b((float) maxValue).a();
                }
            }
        } catch (IllegalArgumentException ignored) {
        }
    }
}
