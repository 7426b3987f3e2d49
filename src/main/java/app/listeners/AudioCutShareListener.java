/*
 * Opens the finished cut output once the result dialog closes, choosing how by the output path's
 * extension. A flac file is handed through an ACTION_VIEW intent to whatever app can view audio.
 * Every other extension stays inside the app and goes through the activity's openPreview.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.AudioCutActivity;

import java.io.File;

public class AudioCutShareListener implements View.OnClickListener {

    public final AudioCutActivity activity;

    public final Dialog dialog;

    public AudioCutShareListener(AudioCutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        String extension = ProgressDialogHolder.getExtension(activity.outputPath);
        if (extension.equals("flac")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Below API 24 a plain file URI is used. From API 24 on, the file is shared through
            // the FileProvider authority, because a file URI passed to another app fails there.
            Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(activity.outputPath)) : FileProvider.getUriForFile(activity, "com.velvebex.videotomp3.provider", new File(activity.outputPath));
            intent.setDataAndType(uri, "audio/*");
            // The read grant lets the receiving app open the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return;
        }
        // m4a output is passed to openPreview as "video", and every other non-flac extension goes
        // as "audio".
        if (extension.equals("m4a")) {
            AudioCutActivity audioCutActivity = activity;
            audioCutActivity.openPreview("video", audioCutActivity.outputPath);
            return;
        }
        AudioCutActivity audioCutActivity = activity;
        audioCutActivity.openPreview("audio", audioCutActivity.outputPath);
    }
}
