package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

import app.media.model.AudioTrack;

/**
 * Set-as option 1: closes the dialog, then passes type 1 and the track's data path to
 * setAsRingtone.
 */
public class OptionOneClickListener implements View.OnClickListener{
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;

    public OptionOneClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.setAsRingtone(1, song.data);
    }
}
