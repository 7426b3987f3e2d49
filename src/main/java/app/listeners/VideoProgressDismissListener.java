/*
 * Closes the dialog it was built with on each click of the attached view, without changing any
 * state of the video progress screen.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.ShowVideoProgressActivity;

public class VideoProgressDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoProgressDismissListener(ShowVideoProgressActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
