/*
 * Raises the pitch seek bar by one step. SeekBar clamps the value at its max, and any change
 * listener on the bar is notified.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedIncreaseListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedIncreaseListener(AudioSpeedActivity audioSpeedActivity) {
        this.activity = audioSpeedActivity;
    }

    @Override
    public void onClick(View v) {
        activity.pitchSeekBar.setProgress(activity.pitchSeekBar.getProgress() + 1);
    }
}
