/*
 * Routes a click on the close control to onBackPressed of the stored omit activity, the same
 * action the back button listener takes.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class AudioOmitCloseListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitCloseListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
