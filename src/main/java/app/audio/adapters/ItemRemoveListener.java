package app.audio.adapters;

import android.view.View;

/**
 * Removes the row at a fixed position from the adapter's list, then refreshes the adapter.
 */
public class ItemRemoveListener implements View.OnClickListener {
    public final SelectMusicAdapter owner;
    public final int position;

    public ItemRemoveListener(SelectMusicAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was captured at bind time. If the list has shrunk since then, this can
        // throw IndexOutOfBoundsException or remove the wrong item.
        this.owner.songs.remove(this.position);
        this.owner.notifyDataSetChanged();
    }
}
