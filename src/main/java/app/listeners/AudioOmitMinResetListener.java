package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

/**
 * Resets the minimum end of the range bar. It uses the current selected minimum and the value
 * stored at index 4 of rangeValues, then calls a() on the bar.
 */
public class AudioOmitMinResetListener implements View.OnClickListener {
    public final AudioOmitActivity omitActivity;

    public AudioOmitMinResetListener(AudioOmitActivity activity) {
        omitActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selected minimum value is cast to Long. Any other boxed type would throw.
        omitActivity.rangeSeekBar.d(((Long) omitActivity.rangeSeekBar.getSelectedMinValue()).longValue());
        omitActivity.rangeSeekBar.b((float) omitActivity.rangeValues.getInt(4));
        omitActivity.rangeSeekBar.a();
    }
}
