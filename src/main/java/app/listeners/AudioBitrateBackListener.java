/*
 * Click handler for the bitrate screen that turns a tap on its view into the activity's own back
 * handling, as the system back key does.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateBackListener implements View.OnClickListener {
    public final AudioBitrateActivity activity;

    public AudioBitrateBackListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
