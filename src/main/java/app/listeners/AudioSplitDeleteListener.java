package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioShowSplitProgressActivity;

import java.io.File;

/**
 * Cancels a split job: stops ffmpeg, deletes both files if they exist, then closes the screen.
 */
public class AudioSplitDeleteListener implements View.OnClickListener {
    public final AudioShowSplitProgressActivity activity;
    public final Dialog dialog;
    public final File sourceFile;
    public final File splitFile;

    public AudioSplitDeleteListener(AudioShowSplitProgressActivity audioShowSplitProgressActivity, Dialog dialog, File file, File file2) {
        this.activity = audioShowSplitProgressActivity;
        this.dialog = dialog;
        this.sourceFile = file;
        this.splitFile = file2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Stopping ffmpeg first keeps it from writing to a file while it is being deleted.
        this.activity.ffmpeg.c();
        File file = this.sourceFile;
        // Either file may be null or not yet created.
        if (file != null && file.exists()) {
            this.sourceFile.delete();
        }
        File file2 = this.splitFile;
        if (file2 != null && file2.exists()) {
            this.splitFile.delete();
        }
        this.activity.finish();
    }
}
