/*
 * Dismisses the dialog it was built with whenever the attached view is tapped; no song or list
 * state changes.
 */
package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseListener(SongListAdapter adapter, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
