package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

/**
 * Resets the maximum side of the range bar. It passes 0 to d(), passes the current selected
 * maximum to b(), then calls a().
 */
public class AudioOmitMaxResetListener  implements View.OnClickListener{
    public final AudioOmitActivity activity;

    public AudioOmitMaxResetListener(AudioOmitActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekBar.d(0.0F);
        activity.rangeSeekBar.b(((Long) activity.rangeSeekBar.getSelectedMaxValue()).longValue());
        activity.rangeSeekBar.a();
    }
}
