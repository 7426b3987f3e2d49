/*
 * Opens a popup menu from a row's menu icon and acts on the chosen item. Delete and rename open
 * the adapter's dialogs for the row at the stored position. Share sends the video file to a
 * chooser. The position is fixed when the row is bound, so the menu acts on whichever entry sits
 * at that index when an item is picked.
 */
package app.videolist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;

import java.io.File;

public class VideoMenuClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public VideoMenuClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(VideoListAdapter.getContext(this.adapter), v);
        popup.inflate(R.menu.song_extra_menu);
        // The menu resource also contains a set_as item, which is hidden here.
        popup.getMenu().findItem(R.id.set_as).setVisible(false);
        popup.show();
        // The listener is attached after show; this works because item clicks arrive later, on the
        // main thread.
        popup.setOnMenuItemClickListener(new VideoMenuItemListener());
    }

    class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
        public VideoMenuItemListener() {
        }

        @Override // android.widget.PopupMenu.OnMenuItemClickListener
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    VideoMenuClickListener.this.adapter.showDeleteDialog(VideoMenuClickListener.this.adapter.videos.get(VideoMenuClickListener.this.position), VideoMenuClickListener.this.position);
                    break;
                case R.id.action_share:
                    VideoMenuClickListener listener = VideoMenuClickListener.this;
                    VideoEntry videoentry = listener.adapter.videos.get(listener.position);
                    Context context = listener.adapter.context;
                    try {
                        Intent share = new Intent("android.intent.action.SEND");
                        share.setType("video/*");
                        share.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(videoentry.path)) : FileProvider.getUriForFile(context, "com.velvebex.videotomp3.provider", new File(videoentry.path)));
                        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share)));
                        break;
                    } catch (Exception e) {
                        // Failures, such as a path outside the provider's roots, are logged and
                        // told to the user.
                        e.printStackTrace();
                        AudioApp.showToast((Activity) context, context.getString(R.string.fail_message));
                        break;
                    }
                case R.id.rename:
                    VideoMenuClickListener renameListener = VideoMenuClickListener.this;
                    renameListener.adapter.showRenameDialog(renameListener.adapter.videos.get(renameListener.position), VideoMenuClickListener.this.position);
                    break;
            }
            // Returning false reports the click as not consumed; the chosen action has already
            // run.
            return false;
        }
    }
}
