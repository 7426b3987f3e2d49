/*
 * Computes an end 1000 ms later, capped at column 4 of the video cursor, which is duration in the
 * projection VideoCutterNameDialogListener uses. It passes that end to the bar's b and the
 * unchanged start to d.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterEndForwardListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterEndForwardListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A parse failure throws NumberFormatException, which is caught as
        // IllegalArgumentException, so a bad value leaves the range untouched.
        String minText = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxText = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        try {
            if (!(minText.isEmpty() || maxText.isEmpty())) {
                long minValue = Long.parseLong(minText);
                long maxValue = Long.parseLong(maxText);
                // An end equal to the length passes this check, but min(end + 1000, length) then
                // leaves it unchanged. With length 10000 and end 9500, the result is 10000.
                if (maxValue <= ((long) activity.videoCursor.getInt(4))) {
                    activity.updateRangeValues(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.b((float) Long.valueOf(Math.min(maxValue + 1000, activity.videoCursor.getInt(4))).longValue()).d((float) minValue).a();
                }
            }
        } catch (IllegalArgumentException ignored) {
        }
    }
}
