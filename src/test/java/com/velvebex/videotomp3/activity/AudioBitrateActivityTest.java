/*
 * Drives AudioBitrateActivity under Robolectric on a song path passed as the "musicpath" extra,
 * while SampleMedia makes real audio with ffmpeg, registers it in a media store and reads results
 * back. The main test follows one save from start to finish. The screen reads the source rate and
 * refuses a save before a rate is chosen. At a low rate the name dialog shows a warning, and OK
 * starts ShowAudioProgressActivity, which writes the file at the new rate. The other tests cover a
 * store row that vanishes or never existed, and teardown without a back press.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class AudioBitrateActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void showsTheBitrateRefusesNoneAndSavesAt64() {
        SampleMedia.registerMediaStore();
        File song = new File(temp.getRoot(), "bitrate_song.mp3");
        // A fixed 192k encode gives the screen a known rate to show, and 10 s of a 440 Hz sine
        // gives the length checked after re-encoding.
        SampleMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=10", "-b:a", "192k", song.getPath());
        SampleMedia.register(song);
        AudioBitrateActivity activity = Robolectric.buildActivity(AudioBitrateActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        TextView original = activity.findViewById(R.id.original_bitrate);
        // The rate label fills in asynchronously, so the test idles until it has text before
        // comparing it.
        SampleMedia.idleUntil(() -> original.getText().length() > 0);
        assertEquals("192 kb/s", original.getText().toString());

        // Saving before the seek bar has moved only toasts no_bitrate_error; no dialog may open.
        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.no_bitrate_error), SampleMedia.toastText());
        assertNull(ShadowDialog.getLatestDialog());

        // At 64 the name dialog must show its bitrate warning, as the next assertions require.
        activity.rangeSeekBar.setProgress(64);
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bitrate_warning_text).getVisibility());
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("low rate");
        dialog.findViewById(R.id.ok_text).performClick();
        // OK does not convert on this screen; it starts the progress screen with the chosen rate
        // in the selected_bitrate extra.
        Intent progressIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(64, progressIntent.getIntExtra("selected_bitrate", 0));

        ShowAudioProgressActivity progress = SampleMedia.runProgress(progressIntent);

        File out = new File(AudioApp.bitrateDirPath, "low rate.mp3");
        // The stream rate read back from the file is checked as 64000 with 2000 of slack either
        // way, and the length must stay 10 s within 0.1.
        assertEquals(64000, Integer.parseInt(SampleMedia.probe(out, "stream=bit_rate")), 2000);
        assertEquals(10.0, SampleMedia.duration(out), 0.1);
        SampleMedia.assertPreview(progress, out);
        assertEquals("low rate", SampleMedia.column(out, "title"));
    }

    @Test
    public void aSongGoneFromTheMediaStoreOpensNoNameDialog() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "gone_song.mp3"), 2, 440);
        SampleMedia.register(song);
        AudioBitrateActivity activity = Robolectric.buildActivity(AudioBitrateActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        TextView original = activity.findViewById(R.id.original_bitrate);
        SampleMedia.idleUntil(() -> original.getText().length() > 0);
        activity.rangeSeekBar.setProgress(32);
        // The row is removed after the screen loaded the song, so the save click finds no row: it
        // toasts fail_message and opens no name dialog.
        SampleMedia.unregister(song);

        activity.findViewById(R.id.cut_now_layout).performClick();

        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closesWithAMessageWhenTheSongHasNoStoreRow() {
        SampleMedia.assertClosesWithoutARow(AudioBitrateActivity.class, "musicpath", new File(temp.getRoot(), "unscanned_song.mp3"));
    }

    @Test
    public void destroyWithoutBackReleasesThePlayerAndTheAudioFocus() {
        AudioBitrateActivity activity = SampleMedia.closeWithoutBack(AudioBitrateActivity.class, new File(temp.getRoot(), "destroyed_song.mp3"));
        assertNull(activity.player);
        // Teardown must null the player and abandon audio focus with the same listener object the
        // activity holds.
        assertSame(activity.audioFocusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }
}
