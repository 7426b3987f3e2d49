package app.listeners;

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
    public void a(Number number, Number number2) {
        long leftThumb = (Long) activity.rangeSlider.getSelectedMinValue();
        long rightThumb = (Long) activity.rangeSlider.getSelectedMaxValue();
        // Slider values are in milliseconds; the label takes seconds, so 65000 ms shows as 65.
        activity.startText.setText(b.s.O.a(activity, leftThumb / 1000));
        activity.endText.setText(b.s.O.a(activity, rightThumb / 1000));
        // The left thumb moved since the last committed start, so seek to the new start.
        if (activity.startTime != leftThumb) {
            AudioCutActivity.getPlayer(activity).a(leftThumb);
        }
        long j = activity.endTime;
        // An endTime of 0 means no range has been committed yet, so a moving right thumb does not
        // seek in that case.
        if (!(j == 0 || j == rightThumb)) {
            AudioCutActivity.getPlayer(activity).a(rightThumb);
        }
    }
}
