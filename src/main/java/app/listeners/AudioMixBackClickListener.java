/*
 * Click handler for the mix screen that routes a tap to the activity's onBackPressed, as the back
 * key does.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioMixActivity;

public class AudioMixBackClickListener implements View.OnClickListener {
    public final AudioMixActivity activity;

    public AudioMixBackClickListener(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
