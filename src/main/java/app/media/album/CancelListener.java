/*
 * Dismisses the rename dialog when its cancel image is tapped, leaving the title and the song list
 * unchanged.
 */
package app.media.album;

import android.app.Dialog;
import android.view.View;

public class CancelListener implements View.OnClickListener {
		public final Dialog dialog;

		public CancelListener(MusicAlbumAdapter adapter, Dialog dialogVar) {
			dialog = dialogVar;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
		}
	}
