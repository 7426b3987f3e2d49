package app.listeners;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.AudioCutActivity;

/**
 * Slider-drag callback: updates the time labels and seeks the player when a thumb has moved away
 * from the last committed range.
 */
public class AudioCutSeekListener implements c.c.a.a.a_2 {
    public final AudioCutActivity activity;

    public AudioCutSeekListener(AudioCutActivity audioCutActivity) {
        this.activity = audioCutActivity;
    }

    @Override
    public void a(Number min, Number max) {
        long leftThumb = (Long) activity.rangeSeekbar.getSelectedMinValue();
        long rightThumb = (Long) activity.rangeSeekbar.getSelectedMaxValue();
        // Slider values are in milliseconds; the label takes seconds, so 65000 ms shows as 65.
        activity.minValueText.setText(ProgressDialogHolder.formatSeconds(activity, leftThumb / 1000));
        activity.maxValueText.setText(ProgressDialogHolder.formatSeconds(activity, rightThumb / 1000));
        // The left thumb moved since the last committed start, so seek to the new start.
        if (activity.rangeMin != leftThumb) {
            activity.player.a(leftThumb);
        }
        long j = activity.rangeMax;
        // A rangeMax of 0 means no range has been committed yet, so a moving right thumb does not
        // seek in that case.
        if (!(j == 0 || j == rightThumb)) {
            activity.player.a(rightThumb);
        }
    }
}
