/*
 * Click handler for the bitrate screen that behaves the same as its back listener: each tap calls
 * the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateExitListener implements View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitrateExitListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
