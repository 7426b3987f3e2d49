/*
 * Post-processor for the image loader that scales each decoded bitmap to exactly 100 by 100
 * pixels, without filtering and without keeping the aspect ratio.
 */
package app.videolist;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class BitmapScaler implements BitmapProcessor {
    public BitmapScaler(VideoListAdapter adapter) {
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, 100, 100, false);
    }
}
