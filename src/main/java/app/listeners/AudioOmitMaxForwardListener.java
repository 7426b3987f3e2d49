package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

/**
 * Moves the right thumb forward by one second.
 */
public class AudioOmitMaxForwardListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitMaxForwardListener(AudioOmitActivity audioOmitActivity) {
        this.activity = audioOmitActivity;
    }

    @Override
    public void onClick(View view) {
        String minValue = String.valueOf(activity.rangeSlider.getSelectedMinValue());
        String maxValue = String.valueOf(activity.rangeSlider.getSelectedMaxValue());
        try {
            if (!minValue.isEmpty() && !maxValue.isEmpty()) {
                long leftThumb = Long.parseLong(minValue);
                long rightThumb = Long.parseLong(maxValue);
                // The limit is read from settings at index 4; equality still steps, so the thumb
                // can end up one second past that limit.
                if (rightThumb <= activity.settings.getInt(4)) {
                    activity.onRangeChanged(activity.rangeSlider.getSelectedMinValue(), activity.rangeSlider.getSelectedMaxValue());
                    activity.rangeSlider.b(rightThumb + 1000).d(leftThumb).a();
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
