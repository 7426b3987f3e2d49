/*
 * Share button handler for the preview screen: it builds a send intent of audio type carrying the
 * file at the activity's path and opens the system chooser.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

import java.io.File;

public class AudioShareListener implements View.OnClickListener {

    public final VideoAudioPreviewActivity activity;

    public AudioShareListener(VideoAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("audio/*");
            // Below Build.VERSION_CODES.N a plain file URI is attached; from N on the URI comes
            // from FileProvider with the app's provider authority, since the platform rejects file
            // URIs handed to other apps there.
            intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(VideoAudioPreviewActivity.getFilePath(activity))) : FileProvider.getUriForFile(activity, "com.velvebex.videotomp3.provider", new File(VideoAudioPreviewActivity.getFilePath(activity))));
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.share)));
        } catch (Exception e) {
            // Any exception, such as FileProvider refusing a path outside its configured paths, is
            // only printed as a stack trace and the click ends without sharing.
            e.printStackTrace();
        }
    }
}
