/*
 * Receives the media scanner's completion callback for a scanned path and does nothing with it.
 */
package app.mediascan;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public void onScanCompleted(String path, Uri uri)
    {
    }
}
