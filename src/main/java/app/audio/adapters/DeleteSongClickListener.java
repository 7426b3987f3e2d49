/*
 * Deletes one track from a row's menu dialog: the dialog closes, the track id goes to
 * ProgressDialogHolder.deleteTracks, and only when that returns true are the adapter's list and
 * rows updated.
 */
package app.audio.adapters;

import android.app.Dialog;
import android.view.View;

import app.media.model.AudioTrack;
import common.util.ProgressDialogHolder;

public class DeleteSongClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;
    public final int position;

    public DeleteSongClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song, int position){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        long[] songs = new long[]{song.id};
        // A one-element id array is passed; on a false result the list and rows stay as they were.
        if (ProgressDialogHolder.deleteTracks(adapter.context, songs)){
            // The item is removed from the backing list before the adapter is notified.
            adapter.songs.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyDataSetChanged();
            // Once the last song is gone, the adapter's layout view is made visible.
            if(adapter.songs.size() == 0){
                adapter.layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
