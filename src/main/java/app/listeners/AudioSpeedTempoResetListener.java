package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

/**
 * Resets tempo to 50, a factor of 1.0, which also fires the seek-bar listener.
 */
public class AudioSpeedTempoResetListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedTempoResetListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangerSeekBar.setProgress(50);
    }
}
