/*
 * Click handler that raises the bitrate screen's rangeSeekBar by one step from its current
 * progress.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitratePlusListener implements View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitratePlusListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress is read and written back plus one, so a value of 4 becomes 5.
        activity.rangeSeekBar.setProgress(activity.rangeSeekBar.getProgress() + 1);
    }
}
