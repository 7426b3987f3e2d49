/*
 * Rewind button handler for the split screen that moves rangeSeekBar back by 1000 while progress
 * is above 0.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitRewindListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitRewindListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentDuration = activity.rangeSeekBar.getProgress();
        // For example, progress 3000 becomes 2000, and at 0 a tap changes nothing.
        if (currentDuration > 0) {
            activity.rangeSeekBar.setProgress(currentDuration - 1000);
        }
    }
}
