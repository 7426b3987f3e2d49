package app.listeners;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

/**
 * Command callback for the bitrate screen; only two of its hooks do work.
 */
public class AudioBitrateProbeHandler extends media.command.handler.ExecuteResponseHandler {
    public final AudioBitrateActivity activity;

    public AudioBitrateProbeHandler(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    /**
     * This hook and onSuccess(String) both pass their string to the same result handler, so either
     * outcome ends in one place.
     */
    @Override
    public void onFailure(String str) {
        AudioBitrateActivity.lookupBitrate(activity, str);
    }

    @Override
    public void onProgress(String str) {
    }

    @Override
    public void onSuccess(String str) {
        AudioBitrateActivity.lookupBitrate(activity, str);
    }

    @Override
    public void onFinish() {
    }
}
