package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

/**
 * Moves the left thumb forward by one second.
 */
public class AudioOmitStepForwardListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitStepForwardListener(AudioOmitActivity audioOmitActivity) {
        this.activity = audioOmitActivity;
    }

    @Override
    public void onClick( View view) {
        String minValue = String.valueOf(activity.rangeSlider.getSelectedMinValue());
        String maxValue = String.valueOf(activity.rangeSlider.getSelectedMaxValue());
        try {
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long leftThumb = Long.parseLong(minValue);
                long rightThumb = Long.parseLong(maxValue);
                // Keeps more than two seconds between the thumbs: with a right thumb at 10000, the
                // left thumb steps only while it is below 8000.
                if (leftThumb < rightThumb - 2000) {
                    activity.onRangeChanged(activity.rangeSlider.getSelectedMinValue(), activity.rangeSlider.getSelectedMaxValue());
                    activity.rangeSlider.d(leftThumb + 1000).b(rightThumb).a();
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
