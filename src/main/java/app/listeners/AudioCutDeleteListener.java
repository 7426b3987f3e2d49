package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

import java.io.File;

/**
 * Discards the cut output: kills the running ffmpeg job, deletes the file if it exists, and closes the screen.
 */
public class AudioCutDeleteListener implements View.OnClickListener {

    public AudioCutActivity activity;
    public final Dialog dialog;
    public final File file;

    public AudioCutDeleteListener(AudioCutActivity audioCutActivity, Dialog dialog, File file) {
        this.activity = audioCutActivity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The running ffmpeg job is killed before the delete so it no longer writes the file.
        activity.ffmpeg.c();
        File file = this.file;
        if (file != null && file.exists()) {
            this.file.delete();
        }
        activity.finish();
    }
}
