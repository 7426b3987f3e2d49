/*
 * Click handler that moves the right value of the range seekbar back by 1000, only while the
 * thumbs are more than 2000 apart.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class AudioOmitMaxStepBackListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitMaxStepBackListener(AudioOmitActivity audioOmitActivity) {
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
                // Example: left 5000 and right 7500 pass (7500 > 7000) and right becomes 6500;
                // right 7000 fails. After any step the gap stays above 1000.
                if (rightThumb > leftThumb + 2000) {
                    // updateTrimRange sees the selection from before the step, and the left value
                    // is passed back unchanged.
                    activity.updateTrimRange(activity.rangeSeekbar.getSelectedMinValue(), activity.rangeSeekbar.getSelectedMaxValue());
                    activity.rangeSeekbar.b(rightThumb - 1000).d(leftThumb).a();
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
