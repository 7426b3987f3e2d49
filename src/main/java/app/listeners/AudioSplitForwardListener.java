/*
 * Forward button handler for the split screen. It moves rangeSeekBar ahead by 1000 while the
 * current progress is below the song length read from cursor column 4.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitForwardListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitForwardListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentDuration = activity.rangeSeekBar.getProgress();
        // The length is read from the cursor's current row; for example, progress 3000 under a
        // larger length becomes 4000.
        if (currentDuration < activity.cursor.getInt(4)) {
            activity.rangeSeekBar.setProgress(currentDuration + 1000);
        }
    }
}
