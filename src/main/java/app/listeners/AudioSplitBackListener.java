/*
 * Click handler for the split screen that routes a tap to the activity's onBackPressed, as the
 * back key does.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitBackListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitBackListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
