package app.media.album;

import java.util.ArrayList;

//Album with song
public class AlbumGroup {
    /**
     * Filled only when loadAlbums closes a group.
     */
    public ArrayList<AlbumArt> tracks;
}
