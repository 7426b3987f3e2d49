/*
 * Click handler that dismisses the dialog it was given; a click changes nothing on the activity
 * passed to the constructor.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioConvertActivity;

public class ConvertDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ConvertDismissListener(AudioConvertActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
