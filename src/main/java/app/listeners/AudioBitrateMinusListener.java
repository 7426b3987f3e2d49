/*
 * Click handler that lowers the bitrate screen's rangeSeekBar by one step from whatever progress
 * it currently holds.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateMinusListener implements View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitrateMinusListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress is read and written back minus one, so a value of 5 becomes 4.
        activity.rangeSeekBar.setProgress(activity.rangeSeekBar.getProgress() - 1);
    }
}
