/*
 * Handles the delete confirmation. The dialog closes and ProgressDialogHolder.deleteTracks removes
 * the track. On success, the row leaves the adapter's list, the list view redraws, and the shared
 * no-data layout appears once nothing is left.
 */
package app.media.album;

import android.app.Dialog;
import android.view.View;

import common.util.ProgressDialogHolder;

public class DeleteConfirmListener implements View.OnClickListener {
		public final MusicAlbumAdapter adapter;
		public final Dialog dialog;
		public final AudioFileItem song;
		public final int position;

		public DeleteConfirmListener(MusicAlbumAdapter adapterVar, Dialog dialogVar, AudioFileItem songVar, int positionVar) {
			adapter = adapterVar;
			dialog = dialogVar;
			song = songVar;
			position = positionVar;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
			// The list is only changed when deleteTracks reports success for this song's id.
			if (ProgressDialogHolder.deleteTracks(adapter.activity, new long[]{song.id})) {
				try {
					// The position was captured when the row was bound; any exception from removal
					// or redraw is swallowed by the catch below.
					this.adapter.songs.remove(position);
					this.adapter.notifyDataSetChanged();
					if (this.adapter.songs.size() == 0) {
						MusicListFragment.noDataLayout.setVisibility(View.VISIBLE);
					}

				} catch (Exception ignored) {
				}
			}


		}
	}
