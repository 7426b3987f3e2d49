/*
 * Click handler that lowers the speed screen's rangerSeekBar by one step from its current
 * progress.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedMinusListener implements View.OnClickListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedMinusListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress is read and written back minus one, so a value of 7 becomes 6.
        activity.rangerSeekBar.setProgress(activity.rangerSeekBar.getProgress() - 1);
    }
}
