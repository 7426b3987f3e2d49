package app.listeners;

import android.widget.SeekBar;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

/**
 * Updates the tempo label and playback whenever the tempo seek bar moves, whether the user dragged
 * it or code set it.
 */
public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioSpeedActivity activity;

    public SpeedSeekBarListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioSpeedActivity audioSpeedActivity = activity;
        float value = audioSpeedActivity.getSeekBarValue(audioSpeedActivity.tempoSeekBar);
        activity.tempoValueText.setText("" + value);
        // Both the pitch and tempo arguments come from getPitch here, so the tempo bar's value
        // reaches playback only through the label.
        AudioSpeedActivity.updatePlayback(activity, AudioSpeedActivity.getPitch(activity), AudioSpeedActivity.getPitch(activity));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
