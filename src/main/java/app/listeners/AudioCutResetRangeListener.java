package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

/**
 * Keeps the selected start and moves the range end to the track duration from cursor column 4,
 * then applies the change.
 */
public class AudioCutResetRangeListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public AudioCutResetRangeListener(AudioCutActivity audioCutActivity) {
        this.activity = audioCutActivity;
    }

    @Override
    public void onClick(View view) {
        activity.rangeSeekBar.d((float) ((Long) activity.rangeSeekBar.getSelectedMinValue()).longValue());
        AudioCutActivity audioCutActivity = activity;
        audioCutActivity.rangeSeekBar.b((float) audioCutActivity.audioCursor.getInt(4));
        activity.rangeSeekBar.a();
    }
}
