package app.videolist;

import android.net.Uri;

/**
 * One MediaStore video row as shown in the list; duration, size and format are display texts.
 */
public class VideoEntry {
    public final long id;
    public final String name;
    public final Uri uri;
    public final String path;
    public final String duration;
    public final String size;
    public final String format;

    public VideoEntry(long id, String name, Uri uri, String path, String duration, String size, String format) {
        this.id = id;
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.format = format;
    }
}
