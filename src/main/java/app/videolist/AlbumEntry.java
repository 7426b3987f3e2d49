/*
 * Holds a display name, a file path and a content Uri.
 */
package app.videolist;

import android.net.Uri;

public class AlbumEntry
{
    public String name;
    public String path;
    public Uri uri;
}
