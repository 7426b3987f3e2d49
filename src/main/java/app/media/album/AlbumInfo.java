/*
 * One list entry per distinct album: the bucket or album id and its display name.
 */
package app.media.album;

public class AlbumInfo {
    public String albumId;
    public String albumName;
    public AlbumInfo(){}
}
