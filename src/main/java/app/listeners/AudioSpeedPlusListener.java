/*
 * Click handler that raises the speed screen's rangerSeekBar by one step from its current
 * progress.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedPlusListener implements View.OnClickListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedPlusListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress is read and written back plus one, so a value of 6 becomes 7.
        activity.rangerSeekBar.setProgress(activity.rangerSeekBar.getProgress() + 1);
    }
}
