/*
 * Lowers the second volume seek bar by one per click. SeekBar stops at 0, and only a real change
 * fires the bar's progress listener.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class MixSecondDecrementListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public MixSecondDecrementListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBar_second.setProgress(activity.seekBar_second.getProgress() - 1);
    }
}
