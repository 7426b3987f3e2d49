/*
 * Forwards a click on the attached view to AudioCutActivity.onBackPressed, so it follows the
 * activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutBackListener implements View.OnClickListener {
    public final AudioCutActivity activity;

    public AudioCutBackListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
