package app.listeners;

import android.app.Dialog;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioCutActivity;

/**
 * ffmpeg callback for a save; startTime is captured when the job is created and passed on when the
 * saved file is registered.
 */
public class AudioCutSaveCompleteListener extends d.a.a.c_2 {
    public final AudioCutActivity activity;
    public final long startTime;

    public AudioCutSaveCompleteListener(AudioCutActivity audioCutActivity, long startTime) {
        this.activity = audioCutActivity;
        this.startTime = startTime;
    }

    @Override
    public void a(String str) {
        Dialog dialog = b.s.O.c_4;
        if (dialog != null) {
            dialog.dismiss();
        }
        AudioCutActivity.onSaveFailed(activity);
    }

    @Override
    public void c(String str) {
        activity.addSavedFile(activity.outputPath, startTime);
        Dialog dialog = b.s.O.c_4;
        if (dialog != null) {
            dialog.dismiss();
        }

        AudioCutActivity.showSavedMessage(activity, activity.getResources().getString(R.string.save_succefully));
    }

    @Override
    public void a() {
    }

    @Override
    public void b(String str) {
    }

    @Override
    public void m() {
    }
}
