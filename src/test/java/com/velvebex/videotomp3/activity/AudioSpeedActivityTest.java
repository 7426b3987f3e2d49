/*
 * Exercises the speed-and-pitch screen under Robolectric and checks the real audio it writes.
 * openOn registers the fake media store, writes a generated tone and opens the activity on it
 * through the "musicpath" extra. save then walks the name dialog and the progress screen and hands
 * back the finished file. frequency measures that file's pitch. Tests that render audio therefore
 * call openOn before save. Other tests cover a song with no store row, a row removed after
 * opening, and closing without back.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import app.SampleMedia;
import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioSpeedActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void doubleSpeedHalvesTheLength() {
        AudioSpeedActivity activity = openOn("speed_song.mp3");
        // Progress 150 must read as a speed of 2.0; the later length check depends on this
        // mapping.
        activity.rangerSeekBar.setProgress(150);
        assertEquals("2.0", activity.speedText.getText().toString());

        File out = save(activity, "fast");

        // The tone is 10 s long, so at 2.0x the output should last 10 / 2.0 = 5 s, within 0.1 s.
        assertEquals(5.0, SampleMedia.duration(out), 0.1);
    }

    @Test
    public void aRaisedPitchRaisesTheTone() throws IOException {
        AudioSpeedActivity activity = openOn("pitch_song.mp3");
        // Progress 100 must read as a pitch factor of 1.5.
        activity.pitchSeekBar.setProgress(100);
        assertEquals("1.5", activity.pitchText.getText().toString());

        File out = save(activity, "high");

        // 440 Hz raised by 1.5 gives 660 Hz, allowing 10 Hz of slack for the zero-crossing
        // estimate.
        assertEquals(660, frequency(out), 10);
        // The pitch change is also expected to shorten the song by the same factor: 10 / 1.5 ≈
        // 6.67 s.
        assertEquals(10 / 1.5, SampleMedia.duration(out), 0.1);
    }

    @Test
    public void aSongMissingFromTheMediaStoreClosesWithTheFailMessage() {
        // The file is never registered, so the screen has no store row to open on.
        SampleMedia.assertClosesWithoutARow(AudioSpeedActivity.class, "musicpath", new File(temp.getRoot(), "not indexed.mp3"));
    }

    @Test
    public void closingWithoutBackReleasesThePlayerAndTheAudioFocus() {
        AudioSpeedActivity activity = SampleMedia.closeWithoutBack(AudioSpeedActivity.class, new File(temp.getRoot(), "closed song.mp3"));
        assertNull(activity.player);
        // Focus must be abandoned with the same listener the activity requested it with.
        assertSame(activity.focusChangeListener, shadowOf(activity.mAudioManager).getLastAbandonedAudioFocusListener());
    }

    private AudioSpeedActivity openOn(String name) {
        SampleMedia.registerMediaStore();
        // The assertions treat this as a 10 s tone at 440 Hz.
        File song = SampleMedia.tone(new File(temp.getRoot(), name), 10, 440);
        SampleMedia.register(song);
        return Robolectric.buildActivity(AudioSpeedActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
    }

    /** Save, type the name, OK, run the progress screen to its end: the output, registered and previewed. */
    private static File save(AudioSpeedActivity activity, String name) {
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        ShowAudioProgressActivity progress = SampleMedia.runProgress(shadowOf(activity).getNextStartedActivity());

        // The output goes to the speed folder, named after the typed name plus ".mp3".
        File out = new File(AudioApp.speedDirPath, name + ".mp3");
        SampleMedia.assertPreview(progress, out);
        assertEquals(name, SampleMedia.column(out, "title"));
        return out;
    }

    /** The tone's frequency from the zero crossings of the decoded 44.1 kHz mono PCM. */
    private double frequency(File file) throws IOException {
        File raw = new File(temp.getRoot(), file.getName() + ".pcm");
        // Decodes to headerless signed 16-bit little-endian mono at 44.1 kHz, so every two bytes
        // form one sample.
        SampleMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", file.getPath(),
                "-f", "s16le", "-ac", "1", "-ar", "44100", raw.getPath());
        // The byte order must match s16le, or every sample would come out scrambled.
        ShortBuffer samples = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int crossings = 0;
        for (int k = 1; k < samples.limit(); k++) {
            // A crossing is a change of sign between neighbours, with zero counted as
            // non-negative.
            if ((samples.get(k - 1) < 0) != (samples.get(k) < 0)) crossings++;
        }
        // Each cycle crosses zero twice, and the sample count divided by 44100 gives seconds.
        // About 8800 crossings over 6.67 s give 8800 / 2 / 6.67 ≈ 660 Hz.
        return crossings / 2.0 / (samples.limit() / 44100.0);
    }

    @Test
    public void aSongGoneFromTheMediaStoreOpensNoNameDialog() {
        AudioSpeedActivity activity = openOn("gone_song.mp3");
        // The row is removed after the screen has opened, so the song path is still known but the
        // store lookup on save fails.
        SampleMedia.unregister(new File(activity.songpath));

        activity.findViewById(R.id.cut_now_layout).performClick();

        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
