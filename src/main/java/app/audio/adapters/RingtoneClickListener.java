package app.audio.adapters;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;

import app.media.model.AudioTrack;

/**
 * Set as ringtone: closes the dialog, then passes TYPE_RINGTONE and the track's data path to
 * setAsRingtone.
 */
public class RingtoneClickListener implements View.OnClickListener{
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;

    public RingtoneClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.setAsRingtone(RingtoneManager.TYPE_RINGTONE, song.data);
    }
}
