/*
 * Result handler for the command that writes the cut audio. Both outcomes dismiss the shared
 * progress dialog if one exists, then show either the failure dialog or a success message;
 * onStart, onProgress and onFinish do nothing.
 */
package app.listeners;

import android.app.Dialog;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutSaveCompleteListener extends media.command.handler.ExecuteResponseHandler {
    public final AudioCutActivity activity;
    public final long startTime;

    public AudioCutSaveCompleteListener(AudioCutActivity audioCutActivity, long startTime) {
        this.activity = audioCutActivity;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(String str) {
        Dialog dialog = ProgressDialogHolder.progressDialog;
        // The static progress dialog may be null, so it is checked before being dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.showFailDialog();
    }

    @Override
    public void onSuccess(String str) {
        // The output is registered with addToMediaStore, using the activity's outputPath and the
        // startTime captured at construction, before any dialog changes.
        activity.addToMediaStore(activity.outputPath, startTime);
        Dialog dialog = ProgressDialogHolder.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        activity.showMessageDialog(activity.getResources().getString(R.string.save_succefully));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(String str) {
    }

    @Override
    public void onFinish() {
    }
}
