/*
 * Click handler that moves the left value of the range seekbar forward by 1000, only while more
 * than 2000 separates it from the right value.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class AudioOmitStepForwardListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitStepForwardListener(AudioOmitActivity audioOmitActivity) {
        this.activity = audioOmitActivity;
    }

    @Override
    public void onClick( View view) {
        String minValue = String.valueOf(activity.rangeSeekbar.getSelectedMinValue());
        String maxValue = String.valueOf(activity.rangeSeekbar.getSelectedMaxValue());
        try {
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long leftThumb = Long.parseLong(minValue);
                long rightThumb = Long.parseLong(maxValue);
                // Example: left 3000 and right 5500 pass (3000 < 3500) and left becomes 4000; left
                // 3500 fails. After a step the gap stays above 1000.
                if (leftThumb < rightThumb - 2000) {
                    // updateTrimRange gets the selection before the move, and the right value is
                    // passed back unchanged.
                    activity.updateTrimRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.d(leftThumb + 1000).b(rightThumb).a();
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
