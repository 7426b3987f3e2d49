package app.listeners;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

/**
 * Command callback for the bitrate screen; only two of its hooks do work.
 */
public class AudioBitrateSeekListener extends d.a.a.c_2 {
    public final AudioBitrateActivity activity;

    public AudioBitrateSeekListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    /**
     * This hook and c(String) both pass their string to the same result handler, so either outcome
     * ends in one place.
     */
    @Override
    public void a(String str) {
        AudioBitrateActivity.handleCommandResult(activity, str);
    }

    @Override
    public void b(String str) {
    }

    @Override
    public void c(String str) {
        AudioBitrateActivity.handleCommandResult(activity, str);
    }

    @Override
    public void m() {
    }
}
