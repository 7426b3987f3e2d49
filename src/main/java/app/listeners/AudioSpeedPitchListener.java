package app.listeners;

import android.widget.SeekBar;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

/**
 * Updates the pitch field, its label and playback whenever the pitch seek bar moves, whether the
 * user dragged it or code set it.
 */
public class AudioSpeedPitchListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedPitchListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioSpeedActivity audioSpeedActivity = activity;
        float value = audioSpeedActivity.pitch = audioSpeedActivity.progressToFactor(audioSpeedActivity.pitchSeekBar);
        activity.pitchText.setText("" + value);
        AudioSpeedActivity.setPlaybackParameters(activity, AudioSpeedActivity.getSpeed(activity), AudioSpeedActivity.getPitch(activity));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
