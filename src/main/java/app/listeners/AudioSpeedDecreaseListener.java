/*
 * Lowers the pitch seek bar by one step. SeekBar clamps the value at 0, and any change listener on
 * the bar is notified.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedDecreaseListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedDecreaseListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pitchSeekBar.setProgress(activity.pitchSeekBar.getProgress() - 1);
    }
}
