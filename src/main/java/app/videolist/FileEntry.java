/*
 * Its constructor takes a Uri and two numbers but stores none of them.
 */
package app.videolist;

import android.net.Uri;

public class FileEntry
{
    public FileEntry(Uri uri, Integer num, int i)
    {
    }
}
