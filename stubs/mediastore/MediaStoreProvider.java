// Stand-in for the device's media store (the platform MediaProvider, authority "media"), which
// Robolectric lacks: a SQLite-backed ContentProvider for content://media/external/audio/media and
// content://media/external/video/media (and /<id>), plus album art that never exists. Tests and the
// start register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    /** Both tables hold the same columns (those of MediaStore.Audio.Media and MediaStore.Video.Media). */
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, "
            + "_size INTEGER, mime_type TEXT, date_added INTEGER, date_modified INTEGER, title TEXT, "
            + "duration INTEGER, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, track INTEGER, "
            + "year INTEGER, composer TEXT, bucket_id INTEGER, bucket_display_name TEXT, "
            + "is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, "
            + "is_alarm INTEGER DEFAULT 0, is_podcast INTEGER DEFAULT 0, resolution TEXT, width INTEGER, "
            + "height INTEGER)";

    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int VIDEO = 3;
    private static final int VIDEO_ID = 4;
    private static final int ALBUM_ART = 5;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "external/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "external/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "external/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "external/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "external/audio/albumart/#", ALBUM_ART);
        MATCHER.addURI(AUTHORITY, "external/audio/media/#/albumart", ALBUM_ART);
    }

    private SQLiteOpenHelper helper;

    public MediaStoreProvider() {
    }

    @Override
    public boolean onCreate() {
        // An in-memory database: each registered provider starts with an empty media store.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio " + COLUMNS);
                db.execSQL("CREATE TABLE video " + COLUMNS);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private static String table(int code, Uri uri) {
        switch (code) {
            case AUDIO:
            case AUDIO_ID:
                return "audio";
            case VIDEO:
            case VIDEO_ID:
                return "video";
            default:
                throw new IllegalArgumentException("Not a table URI " + uri);
        }
    }

    private static boolean isItem(int code) {
        return code == AUDIO_ID || code == VIDEO_ID;
    }

    /** The selection, limited to the row of an /<id> URI. */
    private static String where(int code, Uri uri, String selection) {
        if (!isItem(code)) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    /**
     * Projection, selection, arguments and sort order go to SQLite as given. SQLiteQueryBuilder puts
     * the selection in parentheses, so selections like "1) GROUP BY (bucket_id" work as on a device.
     * Column lookups ignore case, as on a device's cross-process cursor (SQLite names a result column
     * as declared, so "BUCKET_ID" comes back as "bucket_id").
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(code, uri));
        if (isItem(code)) {
            builder.appendWhere("_id=" + ContentUris.parseId(uri));
        }
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        return new CursorWrapper(cursor) {
            @Override
            public int getColumnIndex(String columnName) {
                String[] names = getColumnNames();
                for (int k = 0; k < names.length; k++) {
                    if (names[k].equalsIgnoreCase(columnName)) {
                        return k;
                    }
                }
                return -1;
            }

            @Override
            public int getColumnIndexOrThrow(String columnName) {
                int index = getColumnIndex(columnName);
                if (index < 0) {
                    throw new IllegalArgumentException("column '" + columnName + "' does not exist");
                }
                return index;
            }
        };
    }

    /**
     * Fills what the media scanner derives from the file when the values leave it out: display name,
     * title, mime type, size, dates, bucket (folder) and album/artist ids.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        String table = table(code, uri);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        String path = row.getAsString("_data");
        if (path != null) {
            File file = new File(path);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
            putIfAbsent(row, "_display_name", name);
            putIfAbsent(row, "title", dot > 0 ? name.substring(0, dot) : name);
            if (!row.containsKey("mime_type") && !extension.isEmpty()) {
                // Unlike the platform scanner, which takes registered MIME types (video/x-matroska
                // for a .mkv file, for example), the type here is the table name plus the
                // lower-case extension, with only mp3 turned into mpeg: "Song.MP3" in audio gives
                // audio/mpeg, "clip.mkv" in video gives video/mkv.
                row.put("mime_type", table + "/" + ("mp3".equals(extension) ? "mpeg" : extension));
            }
            if (file.exists()) {
                if (!row.containsKey("_size")) {
                    row.put("_size", file.length());
                }
                if (!row.containsKey("date_modified")) {
                    row.put("date_modified", file.lastModified() / 1000);
                }
            }
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                if (!row.containsKey("bucket_id")) {
                    row.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
                }
                putIfAbsent(row, "bucket_display_name", parent.getName());
            }
        }
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        if (!row.containsKey("album_id") && row.getAsString("album") != null) {
            row.put("album_id", row.getAsString("album").hashCode() & 0x7fffffff);
        }
        if (!row.containsKey("artist_id") && row.getAsString("artist") != null) {
            row.put("artist_id", row.getAsString("artist").hashCode() & 0x7fffffff);
        }
        long id = helper.getWritableDatabase().insert(table, null, row);
        if (id < 0) {
            return null;
        }
        return ContentUris.withAppendedId(Uri.parse("content://" + AUTHORITY + "/external/" + table + "/media"), id);
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        return helper.getWritableDatabase().update(table(code, uri), values, where(code, uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        // Only the rows go; the platform provider also deletes a deleted row's media file from
        // disk, which this stub leaves in place.
        return helper.getWritableDatabase().delete(table(code, uri), where(code, uri, selection), selectionArgs);
    }

    /** A row's own mime type for /<id> (RingtoneManager checks it is audio), the list type for a table. */
    @Override
    public String getType(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == AUDIO || code == VIDEO) {
            return "vnd.android.cursor.dir/" + table(code, uri);
        }
        if (isItem(code)) {
            try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return null;
    }

    /** Album art never exists (the app then shows its placeholder); an /<id> row opens its file read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int code = MATCHER.match(uri);
        if (isItem(code)) {
            try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    // The mode argument is ignored and the file always opens read-only, whereas
                    // the platform provider also opens a media file for writing when the mode asks
                    // for it.
                    return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
        }
        throw new FileNotFoundException("No file for " + uri);
    }
}
