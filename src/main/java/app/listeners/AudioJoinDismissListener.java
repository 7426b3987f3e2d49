/*
 * Cancel handler for the join name dialog that only dismisses it; the constructor accepts the
 * activity but never stores it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioJoinActivity;

public class AudioJoinDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public AudioJoinDismissListener(AudioJoinActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
