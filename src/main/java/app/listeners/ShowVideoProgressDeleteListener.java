/*
 * Click handler that discards the video progress screen's output: it dismisses the dialog, calls
 * c() on the activity's ffmpeg object, removes the stored file through deleteRecursively and
 * finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.ShowVideoProgressActivity;

import java.io.File;

public class ShowVideoProgressDeleteListener implements View.OnClickListener {
    public final ShowVideoProgressActivity activity;
    public final Dialog dialog;
    public final File file;

    public ShowVideoProgressDeleteListener(ShowVideoProgressActivity showVideoProgressActivity, Dialog dialog, File file) {
        this.activity = showVideoProgressActivity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // c() is called before the file is deleted, and finish comes only after deletion.
        this.activity.ffmpeg.c();
        ShowVideoProgressActivity.deleteRecursively(this.file);
        this.activity.finish();
    }
}
