/*
 * Click handler that puts the bitrate screen's rangeSeekBar back to progress 0, whatever value it
 * held before.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateResetListener implements View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitrateResetListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekBar.setProgress(0);
    }
}
