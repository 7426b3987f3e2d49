/*
 * Queries MediaStore audio and turns the rows into AudioTrack objects. queryAudio fixes an
 * eleven-column projection and always excludes blank titles, and readTracks reads those columns by
 * position, so both must change together. getTracksByPath joins the two for a path-prefix search,
 * and getAlbumArtUri builds art URIs from ids.
 */
package app.media.query;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.media.model.AudioTrack;

import java.util.ArrayList;

public class AudioQuery {
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");


    public static Cursor queryAudio(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String where;
        // The caller's selection is ANDed after the blank-title filter; for example, _data LIKE ?
        // becomes title != '' AND _data LIKE ?.
        if (!TextUtils.isEmpty(selection)) {
            where = "title != ''  AND " + selection;
        } else {
            where = "title != '' ";
        }
        String[] projection = {"_id", "title", "artist", MediaStore.Audio.AudioColumns.ALBUM, "duration", "track", "artist_id", "album_id", "_data", "year", "composer"};
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs, sortOrder);
    }

    /**
     * A non-negative album id gives the album-art URI; a negative one falls back to the per-media
     * art path built from the media id.
     */
    public static Uri getAlbumArtUri(Long mediaId, Long albumId) {
        if (albumId.longValue() >= 0) {
            return ContentUris.withAppendedId(albumArtUri, albumId.longValue());
        }
        // For example, media id 42 with album id -1 gives the media path ending in /42/albumart.
        String albumArtPath = new StringBuilder().append("content://media/external/audio/media/").append(mediaId).append("/albumart").toString();
        return Uri.parse(albumArtPath);
    }

    public static ArrayList<AudioTrack> getTracksByPath(Context context, String pathPrefix) {
        try {
            // Appends % so the path works as a LIKE prefix; any exception from the query or the
            // read gives null, which callers must tell apart from an empty list.
            return readTracks(queryAudio(context, "_data LIKE ?", new String[]{pathPrefix + "%"}, null));
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<AudioTrack> readTracks(Cursor cursor) {
        ArrayList<AudioTrack> arrayList = new ArrayList<>();
        // A null or empty cursor gives an empty list; a non-null cursor is closed on both paths.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String title = cursor.getString(1);
                String artist = cursor.getString(2);
                String album = cursor.getString(3);
                int duration = cursor.getInt(4);
                int track = cursor.getInt(5);
                long artistId = cursor.getLong(6);
                long albumId = cursor.getLong(7);
                String data = cursor.getString(8);
                int year = cursor.getInt(9);
                String composer = cursor.getString(10);
                // Rows with zero duration are skipped, so the list can be shorter than the cursor.
                if (duration != 0) {
                    arrayList.add(new AudioTrack(id, albumId, artistId, title, artist, album, duration, track, data, year, composer));
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }
}
