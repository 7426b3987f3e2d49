/*
 * Click handler for the alarm entry of the set-as dialog. It closes the shared dialog first, then
 * gives the song's file path to the adapter, which sets the tone or opens the write-settings
 * screen.
 */
package app.media.album;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;

/**
 * Sets the song as alarm tone; TYPE_ALARM is passed to MusicAlbumAdapter.applyRingtone.
 */
public class AlarmToneListener implements View.OnClickListener {
		public final MusicAlbumAdapter adapter;
		public final Dialog dialog;
		public final AudioFileItem song;

		public AlarmToneListener(MusicAlbumAdapter adapterVar, Dialog dialogVar, AudioFileItem songVar) {
			adapter = adapterVar;
			dialog = dialogVar;
			song = songVar;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
			MusicAlbumAdapter.applyRingtone(this.adapter, RingtoneManager.TYPE_ALARM, song.path);
		}
	}
