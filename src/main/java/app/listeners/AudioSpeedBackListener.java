/*
 * Click handler for the speed screen that routes a tap to the activity's onBackPressed, as the
 * back key does.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedBackListener implements View.OnClickListener {
    public final AudioSpeedActivity activity;

    public AudioSpeedBackListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
