/*
 * Handles the confirm button of the delete dialog. It closes the dialog, deletes the video file
 * from storage, removes the matching row from the device video index, and asks the media scanner
 * to rescan the path. It then drops the item from the adapter's list. The list changes only when
 * the file delete itself succeeded. The index row is looked up by absolute path, so a path that
 * differs from the stored _data value leaves the row in place.
 */
package app.videolist;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import app.mediascan.MediaScanListener;

import java.io.File;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Dialog dialog;
    public final VideoEntry video;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
        String path = this.video.path;
        Context context = VideoListAdapter.getContext(this.adapter);
        File file = new File(path);
        Boolean isDeleted = Boolean.valueOf(file.delete());
        String absPath = file.getAbsolutePath();
        String[] projection = {"_id"};
        String[] selectArgs = {absPath};
        Uri urlMedia = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        // The lookup runs after the file is gone; it matches on the _data column and does not need
        // the file to exist.
        Cursor c = cr.query(urlMedia, projection, "_data = ?", selectArgs, null);
        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow("_id"));
            cr.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
            int sdkInt = Build.VERSION.SDK_INT;
            MediaScannerConnection.scanFile(context, new String[]{absPath}, null, new MediaScanListener());
        }
        c.close();
        if (isDeleted.booleanValue()) {
            try {
                // position is the row index captured when the menu was bound; removing it shifts
                // every later row down by one.
                this.adapter.videos.remove(this.position);
                this.adapter.notifyDataSetChanged();
                if (this.adapter.videos.size() == 0) {
                    VideoAlbumFragment.noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    public DeleteVideoClickListener(VideoListAdapter adapter, Dialog dialog, VideoEntry videoentry, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.video = videoentry;
        this.position = position;
    }
}
