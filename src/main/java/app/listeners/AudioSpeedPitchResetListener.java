/*
 * Resets pitch by setting the pitch seek bar to 50. Any change listener on the bar then receives
 * the new progress.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedPitchResetListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedPitchResetListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.pitchSeekBar.setProgress(50);
    }
}
