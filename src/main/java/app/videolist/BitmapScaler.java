package app.videolist;

import android.graphics.Bitmap;

public class BitmapScaler implements c.g.a.b.g.a_2 {
    public BitmapScaler(VideoListAdapter adapter) {
    }

    @Override
    public Bitmap a(Bitmap bitmap) {
        // Every thumbnail becomes exactly 100x100 and ignores aspect ratio, so non-square frames
        // are stretched.
        return Bitmap.createScaledBitmap(bitmap, 100, 100, false);
    }
}
