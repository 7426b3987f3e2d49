/*
 * Opens a per-row popup menu and routes the chosen item to the adapter as delete, share, rename or
 * set-as, each given the song at the stored position.
 */
package app.audio.adapters;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.velvebex.videotomp3.R;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;

    public SongMenuClickListener(SongListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, v);
        popupMenu.inflate(R.menu.song_extra_menu);
        popupMenu.show();
        // Setting the listener after show() still catches selections, since they arrive later as
        // separate events.
        popupMenu.setOnMenuItemClickListener(new SongMenuItemClickListener());
    }

    class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                // The song is looked up in adapter.songs only when an item is chosen, so the
                // stored position must still be in range then.
                adapter.showDeleteDialog(adapter.songs.get(position), position);
            } else if (item.getItemId() == R.id.action_share) {
                adapter.shareSong(adapter.songs.get(position), position);
            } else if (item.getItemId() == R.id.rename) {
                adapter.showRenameDialog(adapter.songs.get(position), position);
            } else if (item.getItemId() == R.id.set_as) {
                adapter.showSetAsDialog(adapter.songs.get(position), position);
            }
            return false;
        }
    }
}
