/*
 * Sets the first volume seek bar back to 50, which triggers its progress listener only when the
 * value actually changes.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class MixFirstResetListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public MixFirstResetListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBar_first.setProgress(50);
    }
}
