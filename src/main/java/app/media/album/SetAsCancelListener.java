/*
 * Dismisses the set-as dialog from its cancel image, leaving every tone setting unchanged.
 */
package app.media.album;

import android.app.Dialog;
import android.view.View;

public class SetAsCancelListener implements View.OnClickListener {
		public final Dialog dialog;

		public SetAsCancelListener(MusicAlbumAdapter adapter, Dialog dialogVar) {
			dialog = dialogVar;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
		}
	}
