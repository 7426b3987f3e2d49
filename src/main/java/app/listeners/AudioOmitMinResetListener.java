package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

/**
 * Resets the minimum end of the range bar. It passes 0 to d(), passes the current selected
 * maximum to b(), then calls a() on the bar.
 */
public class AudioOmitMinResetListener implements View.OnClickListener {
    public final AudioOmitActivity omitActivity;

    public AudioOmitMinResetListener(AudioOmitActivity activity) {
        omitActivity = activity;
    }

    @Override
    public void onClick(View v) {
        omitActivity.rangeSeekbar.d(0.0F);
        // The selected maximum value is cast to Long. Any other boxed type would throw.
        omitActivity.rangeSeekbar.b(((Long) omitActivity.rangeSeekbar.getSelectedMaxValue()).longValue());
        omitActivity.rangeSeekbar.a();
    }
}
