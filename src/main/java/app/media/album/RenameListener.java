/*
 * Confirms a rename. An empty name keeps the dialog open and shows the error text. Otherwise the
 * dialog closes and only the title column of the song's MediaStore row is updated; the file's path
 * is left as it was. When exactly one row changes, a new AudioFileItem with the new title replaces
 * the adapter's row at the captured position, and the list redraws.
 */
package app.media.album;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;

public class RenameListener implements View.OnClickListener {
		public final MusicAlbumAdapter adapter;
		public final CustomEditText nameInput;
		public final TextView errorText;
		public final Dialog dialog;
		public final AudioFileItem song;
		public final int position;

	public RenameListener(MusicAlbumAdapter adapterVar, CustomEditText customEditText, TextView textView, Dialog dialog, AudioFileItem song, int position) {
		adapter = adapterVar;
		this.nameInput = customEditText;
		this.errorText = textView;
		this.dialog = dialog;
		this.song = song;
		this.position = position;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View view) {
		String str = this.nameInput.getText().toString();
		// A name of only spaces passes, because isEmpty does not trim.
		if (!str.isEmpty()) {
			this.dialog.dismiss();
			ContentResolver contentResolver = this.adapter.activity.getContentResolver();
			ContentValues contentValues = new ContentValues();
			String[] strArr = {Long.toString(this.song.id)};
			contentValues.put("title", str);
			// update returns the number of changed rows; any count other than 1 leaves the list
			// unchanged and shows no message.
			if (contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues, "_id =? ", strArr) == 1) {
				{
					try {
						AudioFileItem videoFileitem = new AudioFileItem(song.id, str, song.artist, song.album, song.duration, song.track, song.artistId, song.albumId, song.path, song.year, song.composer);
						this.adapter.songs.set(this.position, videoFileitem);
						this.adapter.notifyDataSetChanged();

					} catch (Exception ignored) {
					}

				}
			}

			return;
		}
		this.errorText.setVisibility(View.VISIBLE);
		AudioApp.linkTextToView(this.nameInput, this.errorText);
	}

	}
