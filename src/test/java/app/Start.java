/*
 * Registers the media store, then every audio and video file found under the start.folder system
 * property, if one is given. It then builds StartActivity through its whole setup and walks the
 * decor view's tree, printing each visible non-empty text. Last, it draws that view into a bitmap
 * of its laid-out size and writes it out as a PNG.
 */
package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvebex.videotomp3.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): `mvn test -Dtest=Start -Dstart.folder=DIR` registers the audio and video files of DIR
 * in the media store as the device's scanner would, starts StartActivity, prints the texts its screen shows
 * and saves the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    @Test
    public void start() throws IOException {
        // This must run first, because register inserts rows through the provider that this call
        // sets up.
        SampleMedia.registerMediaStore();
        String folder = System.getProperty("start.folder");
        // Without the property, the screen starts against an empty media store.
        if (folder != null) {
            for (File file : SampleMedia.registerFolder(new File(folder))) {
                System.out.println("registered: " + file);
            }
        }
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // By now setup() has laid out the decor view at the 360x640 dp size given by the
        // qualifiers, and the bitmap takes that size in pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Returning before the children skips an invisible or gone group as a whole, even where
        // its children are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
