/*
 * Handles the confirm button of the rename dialog. An empty name keeps the dialog open and shows
 * the error text. Otherwise the dialog closes, and the video's title column in the device video
 * index is updated by _id. Only the displayed title changes; the file on disk keeps its name and
 * path.
 */
package app.videolist;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;

public class RenameClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final CustomEditText nameInput;
    public final TextView errorText;
    public final Dialog dialog;
    public final VideoEntry video;
    public final int position;

    public RenameClickListener(VideoListAdapter adapter, CustomEditText fileName, TextView error_txt, Dialog dialog, VideoEntry videoentry, int position) {
        this.adapter = adapter;
        this.nameInput = fileName;
        this.errorText = error_txt;
        this.dialog = dialog;
        this.video = videoentry;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String name = this.nameInput.getText().toString();
        if (name.isEmpty()) {
            this.errorText.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(this.nameInput, this.errorText);
            return;
        }
        this.dialog.dismiss();
        ContentResolver cr = VideoListAdapter.getContext(this.adapter).getContentResolver();
        ContentValues values = new ContentValues();
        String[] selectArgs = {Long.toString(this.video.id)};
        values.put("title", name);
        // update returns the number of rows it changed; the list is updated only when exactly one
        // row, the row for this id, was changed.
        if (cr.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_id =? ", selectArgs) == 1) {
            try {
                // The new entry keeps every field of the old one except the title, which takes the
                // entered name; it replaces the old entry at the same position.
                VideoEntry song1 = new VideoEntry(this.video.id, name, this.video.uri, this.video.path, this.video.duration, this.video.size, this.video.format);
                if (this.nameInput.getText().toString().isEmpty()) {
                    this.adapter.videos.set(this.position, song1);
                    this.adapter.notifyDataSetChanged();
                } else {
                    this.adapter.videos.set(this.position, song1);
                    this.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
