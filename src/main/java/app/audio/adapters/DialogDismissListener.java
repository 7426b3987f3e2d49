/*
 * A click on the attached view only dismisses the stored dialog, leaving songs and adapter rows as
 * they were.
 */
package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(SongListAdapter adapter, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
