package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.velvebex.videotomp3.activity.AudioShowSplitProgressActivity;
import com.velvebex.videotomp3.activity.SaveAudioFileActivity;

/**
 * ffmpeg callback for a split job; only onSuccess is handled, the other callbacks do nothing.
 */
public class AudioSplitProgressListener extends media.command.handler.ExecuteResponseHandler {
    public final AudioShowSplitProgressActivity activity;

    public AudioSplitProgressListener(AudioShowSplitProgressActivity audioShowSplitProgressActivity) {
        this.activity = audioShowSplitProgressActivity;
    }

    @Override
    public void onFailure(String str) {
    }

    @Override
    public void onStart() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onProgress(String str) {
    }


    /**
     * On success, both parts are recorded first, then the saved-files screen opens with show type
     * "audio" and position 4.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onSuccess(String str) {
        this.activity.addToMediaStore(this.activity.firstOutputName, this.activity.outputPath1, this.activity.offsetTime);
        this.activity.addToMediaStore(this.activity.secondOutputName, this.activity.outputPath2, this.activity.remainingTime);
        Intent intent = new Intent(this.activity.getApplicationContext(), SaveAudioFileActivity.class);
        intent.putExtra("show_type", "audio");
        // The extra key's spelling is kept exactly, since whatever reads it must use the same key.
        intent.putExtra("fragment_postion", 4);
        this.activity.startActivity(intent);
    }

    @Override
    public void onFinish() {
    }
}
