/*
 * Opens the per-row popup menu and routes the chosen action to the adapter, using the row position
 * captured when getView bound the row. Delete, share, rename and set-as each look the song up in
 * adapter.songs at click time, not at bind time.
 */
package app.media.album;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.velvebex.videotomp3.R;

public class ItemMenuListener implements View.OnClickListener {
    public final MusicAlbumAdapter adapter;
    public final int position;

    public ItemMenuListener(MusicAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the tapped menu view and takes its context from the adapter's
        // activity.
        PopupMenu popupMenu = new PopupMenu(adapter.activity, view);
        popupMenu.inflate(R.menu.song_extra_menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
    }

    /**
     * Inner class, so it can read the enclosing listener's adapter and position.
     */
    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        public MenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Every branch ends by returning false; set_as falls through to default to do so.
            switch (menuItem.getItemId()) {
                case R.id.action_delete:
                    adapter.confirmDelete(adapter.songs.get(position), position);
                    return false;
                case R.id.action_share:
                    adapter.shareSong(adapter.songs.get(position));
                    return false;
                case R.id.rename:
                    adapter.showRenameDialog(adapter.songs.get(position), position);
                    return false;
                case R.id.set_as:
                    adapter.showSetAsDialog(adapter.songs.get(position), position);
                default:
                    return false;
            }
        }
    }
}
