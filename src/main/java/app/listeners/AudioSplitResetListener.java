/*
 * Click handler that sets the split screen's rangeSeekBar back to progress 0, whatever it held
 * before.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitResetListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitResetListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rangeSeekBar.setProgress(0);
    }
}
