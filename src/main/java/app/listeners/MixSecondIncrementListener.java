/*
 * Raises the second volume seek bar by one per click. The bar stops at its max, and only a real
 * change reaches its progress listener.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class MixSecondIncrementListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public MixSecondIncrementListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBar_second.setProgress(activity.seekBar_second.getProgress() + 1);
    }
}
