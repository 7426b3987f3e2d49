/*
 * Renames a track's title in the MediaStore from a dialog and mirrors the change in the adapter's
 * list. An empty name shows the error text instead; otherwise the dialog closes, the TITLE column
 * is updated for the row whose _ID equals the track id, and the list entry is replaced only when
 * exactly one row changed.
 */
package app.audio.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;

import app.media.model.AudioTrack;
import app.media.util.AudioApp;

public class RenameSongClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final CustomEditText nameEditText;
    public final TextView errorText;
    public final Dialog dialog;
    public final AudioTrack song;
    public final int index;

    public RenameSongClickListener(SongListAdapter adapter, CustomEditText nameEditText, TextView errorText, Dialog dialog, AudioTrack song, int index){
        this.adapter = adapter;
        this.nameEditText = nameEditText;
        this.errorText = errorText;
        this.dialog = dialog;
        this.song = song;
        this.index = index;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        String newSongName = nameEditText.getText().toString();
        // Only a zero-length string is rejected; a name made of spaces passes and is saved as
        // typed.
        if (newSongName.isEmpty()){
            errorText.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(nameEditText, errorText);
        }else{
            dialog.dismiss();
            ContentResolver res = adapter.context.getContentResolver();
            ContentValues values = new ContentValues();
            String where = MediaStore.Audio.Media._ID+" =? ";
            String[] selectArgs = new String[]{Long.toString(song.id)};
            values.put(MediaStore.Audio.Media.TITLE, newSongName);
            int rows = res.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, where, selectArgs);
            // Zero rows means nothing matched the id, so the list is left alone; on a match every
            // field except the title is copied into a new AudioTrack at the same index.
            if (rows == 1){
                try {
                    adapter.songs.set(index, new AudioTrack(song.id, song.albumId, song.artistId, newSongName, song.artist,
                            song.album, song.duration, song.track, song.data, song.year, song.composer));
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                }
            }
        }
    }
}
