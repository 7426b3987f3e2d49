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


    /**
     * Rows with an empty title are always excluded; a non-empty selection is ANDed onto that
     * filter.
     */
    public static Cursor queryAudio(Context context, String str, String[] strArr, String str2) {
        String str3;
        if (!TextUtils.isEmpty(str)) {
            String str4 = "title != ''  AND ";
            str3 = str4 + str;
        } else {
            str3 = "title != '' ";
        }
        // readTracks reads these columns by position, so this order must not change.
        String[] strArr2 = {"_id", "title", "artist", MediaStore.Audio.AudioColumns.ALBUM, "duration", "track", "artist_id", "album_id", "_data", "year", "composer"};
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, strArr2, str3, strArr, str2);
    }

    /**
     * A non-negative album id gives the album-art URI; a negative one falls back to the per-media
     * art path built from the first id.
     */
    public static Uri getAlbumArtUri(Long l, Long l2) {
        if (l2.longValue() >= 0) {
            return ContentUris.withAppendedId(albumArtUri, l2.longValue());
        }
        String albumArtPath = new StringBuilder().append("content://media/external/audio/media/").append(l).append("/albumart").toString();
        return Uri.parse(albumArtPath);
    }

    public static ArrayList<AudioTrack> getTracksByPath(Context context, String str) {
        try {
            // The path gets a trailing % so LIKE matches everything under that prefix. Any
            // exception yields null instead of an empty list.
            return readTracks(queryAudio(context, "_data LIKE ?", new String[]{str + "%"}, (String) null));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty list for a null or empty cursor and closes the cursor in both branches.
     */
    public static ArrayList<AudioTrack> readTracks(Cursor cursor) {
        ArrayList<AudioTrack> arrayList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long j = cursor.getLong(0);
                String string = cursor.getString(1);
                String string2 = cursor.getString(2);
                String string3 = cursor.getString(3);
                int i = cursor.getInt(4);
                int i2 = cursor.getInt(5);
                long i3 = cursor.getLong(6);
                long j2 = cursor.getLong(7);
                String string4 = cursor.getString(8);
                int i4 = cursor.getInt(9);
                String string5 = cursor.getString(10);
                // Tracks with zero duration are skipped.
                if (i != 0) {
                    arrayList.add(new AudioTrack(j, j2, i3, string, string2, string3, i, i2, string4, i4, string5));
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return arrayList;
    }
}
