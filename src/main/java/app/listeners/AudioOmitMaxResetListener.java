package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

/**
 * Resets the maximum side of the range bar. It passes the current selected minimum to d(), the
 * value stored at index 4 of cursor to b(), then calls a().
 */
public class AudioOmitMaxResetListener  implements View.OnClickListener{
    public final AudioOmitActivity activity;

    public AudioOmitMaxResetListener(AudioOmitActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekbar.d(((Long) activity.rangeSeekbar.getSelectedMinValue()).longValue());
        activity.rangeSeekbar.b((float) activity.cursor.getInt(4));
        activity.rangeSeekbar.a();
    }
}
