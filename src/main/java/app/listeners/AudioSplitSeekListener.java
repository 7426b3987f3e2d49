/*
 * Seek bar listener for the split screen that treats progress as the split point. Every change,
 * whether made by the user or by code, stores the value in splitPosition. It also shows the value
 * in minValueText as whole seconds and passes it to the player's a.
 */
package app.listeners;

import android.content.Context;
import android.widget.SeekBar;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioSplitActivity activity;

    public AudioSplitSeekListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
        activity.splitPosition = progress;
        AudioSplitActivity audioSplitActivity = activity;
        // Integer division drops the remainder before formatting, so progress 2500 is shown as 2
        // seconds.
        audioSplitActivity.minValueText.setText(ProgressDialogHolder.formatSeconds((Context) audioSplitActivity, (long) (progress / 1000)));
        AudioSplitActivity.getPlayer(activity).a((long) progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
