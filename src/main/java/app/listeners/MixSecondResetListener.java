/*
 * Sets the second volume seek bar back to 50, which triggers that bar's progress listener only
 * when the value actually changes.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class MixSecondResetListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public MixSecondResetListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekBar_second.setProgress(50);
    }
}
