package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.velvebex.videotomp3.activity.AudioShowSplitProgressActivity;
import com.velvebex.videotomp3.activity.SaveAudioFileActivity;

/**
 * ffmpeg callback for a split job; only c is handled, the other callbacks do nothing.
 */
public class AudioSplitProgressListener extends d.a.a.c_2 {
    public final AudioShowSplitProgressActivity activity;

    public AudioSplitProgressListener(AudioShowSplitProgressActivity audioShowSplitProgressActivity) {
        this.activity = audioShowSplitProgressActivity;
    }

    @Override
    public void a(String str) {
    }

    @Override
    public void a() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void b(String str) {
    }


    /**
     * On c, both parts are recorded first, then the saved-files screen opens with show type
     * "audio" and position 4.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void c(String str) {
        this.activity.registerOutput(this.activity.firstPartPath, this.activity.firstPartTitle, this.activity.firstPartDuration);
        this.activity.registerOutput(this.activity.secondPartPath, this.activity.secondPartTitle, this.activity.secondPartDuration);
        Intent intent = new Intent(this.activity.getApplicationContext(), SaveAudioFileActivity.class);
        intent.putExtra("show_type", "audio");
        // The extra key's spelling is kept exactly, since whatever reads it must use the same key.
        intent.putExtra("fragment_postion", 4);
        this.activity.startActivity(intent);
    }

    @Override
    public void m() {
    }
}
