/*
 * Click handler that only dismisses its dialog; the split-progress activity passed in is ignored,
 * so nothing on that screen changes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioShowSplitProgressActivity;

public class AudioSplitCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public AudioSplitCancelListener(AudioShowSplitProgressActivity audioShowSplitProgressActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
