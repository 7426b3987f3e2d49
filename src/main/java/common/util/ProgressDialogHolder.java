package common.util;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvebex.videotomp3.R;

import java.io.File;

/**
 * Static helpers shared by the screens: the save progress dialog, time and extension text, set as
 * tone and deleting songs.
 */
public class ProgressDialogHolder {
    /**
     * The progress dialog of the cut screen, kept here so its listeners can dismiss it.
     */
    public static Dialog progressDialog;

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on, e.g. 3725 gives "1:02:05".
     */
    public static String formatSeconds(Context context, long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        return String.format(context.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds % 60));
    }

    /**
     * Milliseconds as "hh:mm:ss", e.g. 3725000 gives "01:02:05".
     */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * The text after the last dot, e.g. "mp3"; with no dot it is the whole path.
     */
    public static String getExtension(String path) {
        return path != null ? path.substring(path.lastIndexOf(".") + 1) : "";
    }

    /**
     * Makes the file the default tone of the given RingtoneManager type (1 ringtone, 2
     * notification, 4 alarm). The media store row is found by path, or added when there is none.
     */
    public static void setAsTone(Context context, String path, int type) {
        String column = type == RingtoneManager.TYPE_NOTIFICATION ? MediaStore.Audio.Media.IS_NOTIFICATION
                : type == RingtoneManager.TYPE_ALARM ? MediaStore.Audio.Media.IS_ALARM : MediaStore.Audio.Media.IS_RINGTONE;
        ContentResolver resolver = context.getContentResolver();
        Uri tableUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(column, true);
        Uri rowUri = null;
        Cursor cursor = resolver.query(tableUri, new String[]{"_id"}, "_data = ?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                resolver.update(tableUri, values, "_id = ?", new String[]{String.valueOf(id)});
                rowUri = ContentUris.withAppendedId(tableUri, id);
            }
            cursor.close();
        }
        if (rowUri == null) {
            values.put("_data", path);
            rowUri = resolver.insert(tableUri, values);
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, type, rowUri);
    }

    /**
     * Deletes each song's media store row and its file. Returns false when a step throws, so the
     * caller keeps its list as it is.
     */
    public static boolean deleteTracks(Context context, long[] ids) {
        ContentResolver resolver = context.getContentResolver();
        Uri tableUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try {
            for (long id : ids) {
                String[] selectArgs = {String.valueOf(id)};
                Cursor cursor = resolver.query(tableUri, new String[]{"_data"}, "_id = ?", selectArgs, null);
                String path = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                    cursor.close();
                }
                resolver.delete(tableUri, "_id = ?", selectArgs);
                if (path != null) {
                    new File(path).delete();
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
