package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

import app.media.model.AudioTrack;

/**
 * Set-as option 2: dismisses the dialog, then calls setAsRingtone with type 2 and song.data.
 */
public class OptionTwoClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;

    public OptionTwoClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.setAsRingtone(2, song.data);
    }
}
