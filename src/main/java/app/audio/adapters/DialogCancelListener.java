/*
 * Closes the given dialog when its view is clicked, with no other effect on the adapter or the
 * list.
 */
package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(SongListAdapter adapter, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
