package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.media.util.AudioApp;
import app.videolist.VideoAlbumFragment;
import d.a.a.i;
import mediastore.MediaStoreProvider;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;
import com.velvebex.videotomp3.videoalbum.ListVideoActivity;

/**
 * Test helper: sample sound made by ffmpeg, the media store as the device's scanner fills it, ffprobe,
 * and the steps the screens' tests share (toasts, range bars, row menus, the progress screen, the preview).
 */
public final class SampleMedia {
    private SampleMedia() {}

    /**
     * Registers the media-store stand-in under the authority "media", and keeps external storage where the
     * app's folders (fixed when AudioApp loads) and the FileProvider's cached roots point.
     */
    public static void registerMediaStore() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AudioApp.rootPath));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Runs ffmpeg (or ffprobe) and returns its output; fails on a non-zero exit. */
    public static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new AssertionError(String.join(" ", command) + "\n" + output);
            return output.trim();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A tone of the given length and frequency, encoded by the file's extension. */
    public static File tone(File file, double seconds, int frequency) {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=" + frequency + ":duration=" + seconds, file.getPath());
        return file;
    }

    /** A test picture with a tone beside it, as an mpeg4/aac video of the given length. */
    public static File video(File file, double seconds) {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /** One stream or format entry as ffprobe gives it, e.g. probe(f, "format=duration"). */
    public static String probe(File file, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath());
    }

    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /** ffmpeg's volumedetect mean volume (dB) of the file, or of the part input options such as "-ss", "3" pick. */
    public static double meanVolume(File file, String... inputOptions) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(inputOptions));
        command.addAll(Arrays.asList("-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        String stats = run(command.toArray(new String[0]));
        return Double.parseDouble(stats.replaceAll("(?s).*mean_volume: (-?[0-9.]+) dB.*", "$1"));
    }

    /** Inserts the file into the audio or video table as the media scanner would, and returns its row. */
    public static Uri register(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        boolean video = isVideo(file);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", name.substring(0, name.lastIndexOf('.')));
        values.put("duration", Math.round(duration(file) * 1000));
        values.put("album", file.getParentFile().getName());
        values.put("artist", "<unknown>");
        values.put("mime_type", (video ? "video/" : "audio/") + (extension.equals("mp3") ? "mpeg" : extension));
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table(file), values);
    }

    /** Deletes the file's row, as when the media store no longer holds the file. */
    public static void unregister(File file) {
        RuntimeEnvironment.getApplication().getContentResolver().delete(table(file), "_data=?", new String[]{file.getAbsolutePath()});
    }

    /** One column of the file's row in the audio or video table (by its extension, as register files it); null without a row. */
    public static String column(File file, String column) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table(file),
                new String[]{column}, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static boolean isVideo(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return Arrays.asList("mp4", "mkv", "3gp", "webm", "avi").contains(extension);
    }

    private static Uri table(File file) {
        return isVideo(file) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    /** Registers every audio and video file of a folder; returns them. */
    public static List<File> registerFolder(File folder) {
        List<File> files = new ArrayList<>();
        File[] children = folder.listFiles();
        if (children == null) return files;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                files.addAll(registerFolder(child));
            } else if (child.getName().matches("(?i).*\\.(mp3|wav|m4a|aac|flac|ogg|mp4|mkv|3gp|webm)")) {
                register(child);
                files.add(child);
            }
        }
        return files;
    }

    /** Idles the main looper until the condition holds (ffmpeg's callbacks arrive there), at most 60 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen on a file that has no media-store row: it closes with the fail message, and stops cleanly. */
    public static void assertClosesWithoutARow(Class<? extends Activity> screen, String extra, File file) {
        registerMediaStore();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                new Intent().putExtra(extra, file.getAbsolutePath())).setup();
        assertTrue(controller.get().isFinishing());
        assertEquals(controller.get().getString(R.string.fail_message), toastText());
        controller.pause().stop().destroy();
    }

    /**
     * Opens the screen on a registered two-second tone, as its picker does, lets any command it
     * started end, and closes it without Back: the closed screen.
     */
    public static <T extends Activity> T closeWithoutBack(Class<T> screen, File song) {
        registerMediaStore();
        register(tone(song, 2, 440));
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup();
        idleUntil(() -> !i.a(RuntimeEnvironment.getApplication()).a());
        controller.pause().stop().destroy();
        return controller.get();
    }

    /** The text of the latest toast: the custom view AudioApp.showToast shows. */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Drags a thumb of the bar from one place to another (0 = left end, 1 = right end), as a finger would. */
    public static void drag(CrystalRangeSeekbar bar, double from, double to) {
        long time = SystemClock.uptimeMillis();
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * radius;
        assertTrue(width > 0);
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, (float) (left + width * from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (float) (left + width * to), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, (float) (left + width * to), y, 0));
    }

    /** Taps the row's menu icon, picks the item, and returns the latest dialog (the one the item opened). */
    public static Dialog menu(ListView list, int row, int item) {
        list.getChildAt(row).findViewById(R.id.menu_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return ShadowDialog.getLatestDialog();
    }

    /** The video picker's list of a folder's videos once its adapter is set; null before. */
    public static ListView videoList(ListVideoActivity picker) {
        Fragment fragment = picker.getSupportFragmentManager().findFragmentById(R.id.root_frame);
        return fragment instanceof VideoAlbumFragment && ((VideoAlbumFragment) fragment).adapter != null
                ? ((VideoAlbumFragment) fragment).listView : null;
    }

    /** Builds ShowAudioProgressActivity from the intent a screen started and idles until it starts the preview. */
    public static ShowAudioProgressActivity runProgress(Intent progressIntent) {
        ShowAudioProgressActivity progress = Robolectric.buildActivity(ShowAudioProgressActivity.class, progressIntent).setup().get();
        idleUntil(() -> startedPreview(progress));
        return progress;
    }

    /** Whether the last started activity is the result preview (the picks stay in Robolectric's list). */
    private static boolean startedPreview(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(VideoAudioPreviewActivity.class.getName());
    }

    /** Takes the activity's next started screen and checks it is the preview playing the file. */
    public static void assertPreview(Activity activity, File file) {
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), preview.getStringExtra("play_path"));
    }
}
