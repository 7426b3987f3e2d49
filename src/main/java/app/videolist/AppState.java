/*
 * Static process-wide holders: a list of AlbumGroup objects, a counter and a list of path strings.
 */
package app.videolist;

import java.util.ArrayList;

public class AppState {
    public static ArrayList<AlbumGroup> albums = new ArrayList<AlbumGroup>();
    public static int count = 0;
    public static ArrayList<String> paths = new ArrayList<String>();
}
