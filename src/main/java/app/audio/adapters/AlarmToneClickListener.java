package app.audio.adapters;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;

import app.media.model.AudioTrack;

/**
 * Set as alarm tone: the dialog is dismissed first, then setAsRingtone is called with TYPE_ALARM and the
 * track's data path.
 */
public class AlarmToneClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;

    public AlarmToneClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.setAsRingtone(RingtoneManager.TYPE_ALARM, song.data);
    }
}
