/*
 * On click, reapplies the range seek bar's current selected start through d, passes column 4 of
 * the activity's cursor as a float to b, and then calls a.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutResetRangeListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public AudioCutResetRangeListener(AudioCutActivity audioCutActivity) {
        this.activity = audioCutActivity;
    }

    @Override
    public void onClick(View view) {
        // getSelectedMinValue must return a Long here, or the cast throws ClassCastException.
        activity.rangeSeekbar.d((float) ((Long) activity.rangeSeekbar.getSelectedMinValue()).longValue());
        AudioCutActivity audioCutActivity = activity;
        audioCutActivity.rangeSeekbar.b((float) audioCutActivity.cursor.getInt(4));
        activity.rangeSeekbar.a();
    }
}
