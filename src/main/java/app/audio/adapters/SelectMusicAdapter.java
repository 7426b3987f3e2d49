/*
 * Lists chosen audio files so that any of them can be taken off the list. Each row shows the
 * title, the duration, the file size read from disk, the extension and album art loaded through
 * Glide. Tapping a row's menu area runs ItemRemoveListener. It removes that entry from the songs
 * list this adapter shares with its caller, then refreshes every row. The list is read by position
 * on each bind, so it must not change without a notify call.
 */
package app.audio.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.media.album.AudioFileItem;
import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.R;

import java.io.File;
import java.util.ArrayList;

public class SelectMusicAdapter extends RecyclerView.Adapter {
    /**
     * Base MediaStore album-art Uri. An album id is appended to it to address one album's cover.
     */
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    /**
     * Same list object the caller passed in; removals through ItemRemoveListener change the
     * caller's list as well.
     */
    public ArrayList<AudioFileItem> songs;
    public Context context;

    public SelectMusicAdapter(Context context, ArrayList<AudioFileItem> songs) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        return new SelectMusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_music, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectMusicViewHolder detailViewHolder = (SelectMusicViewHolder) holder;
        detailViewHolder.titleText.setText(new StringBuilder("").append(this.songs.get(position).title).toString());
        // The stored duration is in milliseconds and is cut to whole seconds before formatting, so
        // 185400 becomes 185.
        detailViewHolder.durationText.setText(ProgressDialogHolder.formatSeconds(this.context, (long) (this.songs.get(position).duration / 1000)));
        float size = (float) new File(this.songs.get(position).path).length();
        // Every size sets the text (a missing file shows 0 KB). For example, 2048 bytes shows as
        // 2 KB.
        if (size < 1048576.0f) {
            // Below 1048576 bytes (1 MB) the size is rounded to whole KB, so 500 bytes shows as 0
            // KB.
            detailViewHolder.sizeText.setText(Math.round(size / 1024.0f) + " KB");
        } else {
            // For example, 1572864 bytes is 1.5 MB and Math.round makes it 2 MB.
            detailViewHolder.sizeText.setText(Math.round(size / 1048576.0f) + " MB");
        }
        detailViewHolder.formatText.setText(ProgressDialogHolder.getExtension(this.songs.get(position).path));
        RequestManager requestManager = Glide.with(this.context);
        Long id = this.songs.get(position).id;
        Long albumId = this.songs.get(position).albumId;
        Uri artUri;
        if (albumId >= 0L) {
            artUri = ContentUris.withAppendedId(albumArtUri, albumId);
        } else {
            // without an album id, fall back to the song's own artwork
            artUri = Uri.parse("content://media/external/audio/media/" + id + "/albumart");
        }
        // Glide shows the placeholder until the art loads, and into() ties the request to this
        // row's image view.
        DrawableTypeRequest<Uri> request = requestManager.load(artUri);
        request.placeholder(R.drawable.ic_default_artwork);
        request.centerCrop();
        request.into(detailViewHolder.albumImage);
        // The position is fixed at bind time. Since removal calls notifyDataSetChanged, all rows
        // rebind and get current positions.
        detailViewHolder.menuLayout.setOnClickListener(new ItemRemoveListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    public class SelectMusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public LinearLayout menuLayout;
        public TextView durationText;
        public TextView formatText;
        public TextView sizeText;
        public TextView titleText;

        /**
         * Finds each row view by id once, so binds skip the lookups.
         */
        public SelectMusicViewHolder(View v) {
            super(v);
            this.albumImage = (ImageView) v.findViewById(R.id.album_image);
            this.titleText = (TextView) v.findViewById(R.id.song_name);
            this.durationText = (TextView) v.findViewById(R.id.duration_text);
            this.sizeText = (TextView) v.findViewById(R.id.size);
            this.formatText = (TextView) v.findViewById(R.id.formate_text);
            LinearLayout cellLayout = (LinearLayout) v.findViewById(R.id.cell_layout);
            this.menuLayout = (LinearLayout) v.findViewById(R.id.menu_layout);
        }
    }
}
