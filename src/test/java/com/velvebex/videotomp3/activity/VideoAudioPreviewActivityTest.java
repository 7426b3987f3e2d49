/*
 * Checks the preview screen that plays a saved file. Each test writes a fresh tone into the cut
 * folder and opens the screen on it through the "play_path" extra. The tests cover sharing through
 * the chooser and through the app's FileProvider, sharing to a named app only when that package is
 * installed, and releasing the player and audio focus both on back and on destroy.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import app.SampleMedia;
import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoAudioPreviewActivityTest {

    /**
     * The app fixed its folders on the external storage of the first test in this process, and
     * FileProvider caches its roots for the process: both must see one storage, as on a device.
     * The cache is emptied again afterwards, so a later test builds it from its own storage.
     */
    @Test
    public void shareButtonSendsTheFileThroughTheChooser() throws Exception {
        SampleMedia.registerMediaStore();
        // The nanoTime suffix keeps the file name unique in the shared cut folder.
        File saved = SampleMedia.tone(new File(AudioApp.cutDirPath, "preview" + System.nanoTime() + ".mp3"), 1, 440);
        VideoAudioPreviewActivity activity = open(saved);

        activity.findViewById(R.id.btnshare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file goes out as a content Uri from the app's FileProvider authority, not as a file
        // path.
        assertEquals("com.velvebex.videotomp3.provider", stream.getAuthority());
        // read through the descriptor's plain stream: closing a ParcelFileDescriptor itself needs
        // java.io opened to the sandbox on Java 17
        ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(stream, "r");
        try (InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            // The provider must serve exactly the saved file's bytes.
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void sharesToANamedAppOnlyWhenInstalled() {
        SampleMedia.registerMediaStore();
        File saved = SampleMedia.tone(new File(AudioApp.cutDirPath, "named" + System.nanoTime() + ".mp3"), 1, 440);
        VideoAudioPreviewActivity activity = open(saved);

        activity.findViewById(R.id.btn_whatsapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without the package installed, nothing is started and the app_not_found toast shows.
        assertEquals(activity.getString(R.string.app_not_found), SampleMedia.toastText());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a package with this name is enough for the button to treat it as installed.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.btn_whatsapp).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send intent is aimed at that package and still carries the audio stream.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("audio/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backReleasesThePlayer() {
        SampleMedia.registerMediaStore();
        File saved = SampleMedia.tone(new File(AudioApp.cutDirPath, "back" + System.nanoTime() + ".mp3"), 1, 440);
        VideoAudioPreviewActivity activity = open(saved);
        // Setup creates the player, so the null check below shows that back released it.
        assertNotNull(activity.player);

        activity.findViewById(R.id.back_arrow).performClick();

        assertNull(activity.player);
        // Back also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyWithoutBackReleasesThePlayerAndTheAudioFocus() {
        SampleMedia.registerMediaStore();
        File saved = SampleMedia.tone(new File(AudioApp.cutDirPath, "destroyed" + System.nanoTime() + ".mp3"), 1, 440);
        ActivityController<VideoAudioPreviewActivity> controller = Robolectric.buildActivity(VideoAudioPreviewActivity.class,
                new Intent().putExtra("play_path", saved.getAbsolutePath())).setup();
        VideoAudioPreviewActivity activity = controller.get();

        // Runs the lifecycle to destroy without pressing back; the player must still be released
        // and focus abandoned with the activity's own listener.
        controller.pause().stop().destroy();
        assertNull(activity.player);
        assertSame(activity.focusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }

    private static VideoAudioPreviewActivity open(File file) {
        return Robolectric.buildActivity(VideoAudioPreviewActivity.class,
                new Intent().putExtra("play_path", file.getAbsolutePath())).setup().get();
    }
}
