/*
 * Click handler for the speed screen that, like its back listener, calls the activity's
 * onBackPressed on every tap.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedExitListener implements View.OnClickListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedExitListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
