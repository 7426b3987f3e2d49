/*
 * Computes an end 1000 ms earlier and passes it to the bar's b, then passes the unchanged start to
 * d and calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterEndBackwardListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterEndBackwardListener(VideoCutterActivity videoCutterActivity) {
        this.activity = videoCutterActivity;
    }

    public void onClick(View view) {
        long newMax;
        // Values are read as text and parsed. A non-numeric value throws NumberFormatException, an
        // IllegalArgumentException, so the click is ignored.
        String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        try {
            if (!(minText.isEmpty() || maxText.isEmpty())) {
                long minValue = Long.parseLong(minText);
                long maxValue = Long.parseLong(maxText);
                // The end moves only when it is more than 2000 ms past the start, so after the
                // step it stays over 1000 ms past it. Start 0, end 5000 gives 4000; end 2000 is
                // left alone.
                if (maxValue > minValue + 2000) {
                    // updateRangeValues receives the values from before this step.
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    newMax = Long.valueOf(maxValue - 1000).longValue();
                    activity.rangeSeekbar.b((float) newMax).d((float) minValue).a();
                }
            }
        } catch (IllegalArgumentException ignored) {
        }
    }
}
