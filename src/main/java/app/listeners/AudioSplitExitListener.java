/*
 * Click handler for the split screen that, like its back listener, calls the activity's
 * onBackPressed on each tap.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitExitListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitExitListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
