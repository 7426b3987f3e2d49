package app;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.media.util.AudioApp;
import mediastore.MediaStoreProvider;

/** Test helper: sample sound made by ffmpeg, the media store as the device's scanner fills it, ffprobe. */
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

    /** One stream or format entry as ffprobe gives it, e.g. probe(f, "format=duration"). */
    public static String probe(File file, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath());
    }

    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /** Inserts the file into the audio or video table as the media scanner would, and returns its row. */
    public static Uri register(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        boolean video = Arrays.asList("mp4", "mkv", "3gp", "webm", "avi").contains(extension);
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
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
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
}
