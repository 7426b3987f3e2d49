package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

import app.media.model.AudioTrack;

/**
 * Set-as option 4: the dialog is dismissed first, then setAsRingtone is called with type 4 and the
 * track's data path.
 */
public class OptionFourClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;

    public OptionFourClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.setAsRingtone(4, song.data);
    }
}
