/*
 * Seekbar listener that turns every progress change, whether from the user or from code, into a
 * playback speed and applies it together with the current pitch.
 */
package app.listeners;

import android.widget.SeekBar;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedProgressListener(AudioSpeedActivity audioSpeedActivity) {
        this.activity = audioSpeedActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // The factor is computed from the activity's rangerSeekBar, not from the progress value i
        // passed in.
        float speed = activity.progressToFactor(activity.rangerSeekBar);
        activity.speedText.setText("" + speed);

        // Speed is stored before setPlaybackParameters, which reads it back through getSpeed, so
        // the new value is the one applied.
        AudioSpeedActivity.setSpeed(activity, speed);
        AudioSpeedActivity.setPlaybackParameters(activity, AudioSpeedActivity.getSpeed(activity), AudioSpeedActivity.getPitch(activity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
