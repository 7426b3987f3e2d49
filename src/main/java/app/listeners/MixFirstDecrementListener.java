/*
 * Lowers the first volume seek bar by one per click. SeekBar stops at 0, and only a real change
 * fires the bar's progress listener.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class MixFirstDecrementListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public MixFirstDecrementListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBar_first.setProgress(activity.seekBar_first.getProgress() - 1);
    }
}
