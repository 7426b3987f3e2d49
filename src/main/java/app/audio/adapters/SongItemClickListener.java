/*
 * Starts playback of the tapped row: the song comes from the adapter's list at the stored
 * position, and the title, size and duration strings are read from the row's views at click time.
 */
package app.audio.adapters;

import android.view.View;

public class SongItemClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;
    public final SongListAdapter.SongViewHolder holder;

    public SongItemClickListener(SongListAdapter adapter, int position, SongListAdapter.SongViewHolder holder){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.playSong(adapter.songs.get(position), position, holder.titleText.getText().toString(),
                holder.sizeText.getText().toString(), holder.durationText.getText().toString());
    }
}
