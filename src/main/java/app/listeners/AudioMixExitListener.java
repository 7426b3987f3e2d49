/*
 * Click handler for the mix screen that, like its back listener, calls the activity's
 * onBackPressed on each tap.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixActivity;

public class AudioMixExitListener implements View.OnClickListener {
    public final AudioMixActivity activity;

    public AudioMixExitListener(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
