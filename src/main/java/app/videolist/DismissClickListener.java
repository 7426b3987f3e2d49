/*
 * Click handler that dismisses its dialog; the delete dialog's cancel icon uses it, so closing the
 * dialog deletes nothing.
 */
package app.videolist;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(VideoListAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
