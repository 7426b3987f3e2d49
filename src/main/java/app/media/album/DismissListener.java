/*
 * Closes the delete confirmation dialog from its cancel image; the file and the song list stay
 * unchanged.
 */
package app.media.album;

import android.app.Dialog;
import android.view.View;

public class DismissListener implements View.OnClickListener {
		public final Dialog dialog;

		public DismissListener(MusicAlbumAdapter adapterVar, Dialog dialogVar) {
			dialog = dialogVar;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
		}
	}
