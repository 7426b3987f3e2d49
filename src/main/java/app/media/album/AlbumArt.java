/*
 * Created once per track by loadAlbums from its content URI, media id and -1.
 */
package app.media.album;

import android.net.Uri;

public class AlbumArt {
    public AlbumArt(Uri uri, Integer id, int filesize) {
    }
}
