/*
 * Static state for the album screen: loaded groups, a lazily read screen width and folder paths.
 */
package app.media.album;

import java.util.ArrayList;

public class AlbumCache {

    public static ArrayList<AlbumGroup> albumGroups = new ArrayList<>();
    public static int screenWidth;
    public static ArrayList<String> folderPaths = new ArrayList<>();
}
