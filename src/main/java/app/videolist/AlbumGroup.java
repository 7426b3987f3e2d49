/*
 * Wraps one public list of FileEntry items and has no behaviour.
 */
package app.videolist;

import java.util.ArrayList;

public class AlbumGroup
{
    public ArrayList<FileEntry> items;
}
