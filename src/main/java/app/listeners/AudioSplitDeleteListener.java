/*
 * Click handler that abandons a split: it closes the dialog, calls c() on the activity's ffmpeg
 * object, deletes whichever of the two output files exist, and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioShowSplitProgressActivity;

import java.io.File;

public class AudioSplitDeleteListener implements View.OnClickListener {
    public final AudioShowSplitProgressActivity activity;
    public final Dialog dialog;
    public final File firstOutputFile;
    public final File secondOutputFile;

    public AudioSplitDeleteListener(AudioShowSplitProgressActivity audioShowSplitProgressActivity, Dialog dialog, File firstOutputFile, File secondOutputFile) {
        this.activity = audioShowSplitProgressActivity;
        this.dialog = dialog;
        this.firstOutputFile = firstOutputFile;
        this.secondOutputFile = secondOutputFile;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.ffmpeg.c();
        File file = this.firstOutputFile;
        // Either file may be null or not yet written, so each is checked before deletion; the
        // result of delete is ignored.
        if (file != null && file.exists()) {
            this.firstOutputFile.delete();
        }
        File file2 = this.secondOutputFile;
        if (file2 != null && file2.exists()) {
            this.secondOutputFile.delete();
        }
        // finish runs last, after both files have been handled.
        this.activity.finish();
    }
}
