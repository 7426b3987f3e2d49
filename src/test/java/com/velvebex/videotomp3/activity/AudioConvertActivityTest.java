/*
 * Tests AudioConvertActivity under Robolectric, following a song from a tapped row in the format
 * grid and the name dialog to ShowAudioProgressActivity, which runs the conversion and opens a
 * preview. chooseFormatAndName does the shared UI steps and returns the intent that OK started.
 * Each test can then run that progress screen through SampleMedia or build it itself after
 * changing the input. Other tests cover clicking convert with no format, an input deleted before
 * the job runs, a song whose store row is missing or removed, and teardown without back.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioConvertActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void convertsAnMp3ToWavAndOpensThePreview() {
        SampleMedia.registerMediaStore();
        // A 10 s mp3 tone is the source; its store row is what the screen and the progress
        // percentage read.
        File song = SampleMedia.tone(new File(temp.getRoot(), "convert_song.mp3"), 10, 440);
        SampleMedia.register(song);

        // Row 1 of the format grid yields the wav extension, as the extra checked next confirms.
        Intent progressIntent = chooseFormatAndName(song, 1, "converted wav");
        assertEquals("wav", progressIntent.getStringExtra("convert_extension_type"));
        ShowAudioProgressActivity progress = SampleMedia.runProgress(progressIntent);

        File out = new File(AudioApp.convertDirPath, "converted wav.wav");
        // The codec name shows the output was re-encoded as 16-bit PCM rather than only given a
        // .wav name.
        assertEquals("pcm_s16le", SampleMedia.probe(out, "stream=codec_name"));
        assertEquals(10.0, SampleMedia.duration(out), 0.1);
        // ffmpeg's last line says time=00:00:10.00, the scanner's row says 10031 ms (the mp3's encoder
        // padding): the text ends at 10000 * 100 / 10031 = 99%, the last step before 100%.
        assertEquals("99%", progress.progressCountText.getText().toString());
        // The preview opened by the progress screen must point at the new file, and the store
        // row's title is the typed name.
        SampleMedia.assertPreview(progress, out);
        assertEquals("converted wav", SampleMedia.column(out, "title"));
    }

    @Test
    public void refusesWithoutAFormatAndShowsTheFailLayoutOnAMissingInput() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "gone_song.mp3"), 2, 440);
        SampleMedia.register(song);
        AudioConvertActivity activity = Robolectric.buildActivity(AudioConvertActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();

        // No format row has been tapped yet, so convert only toasts select_formate_error and opens
        // no dialog.
        activity.findViewById(R.id.convert_now_layout).performClick();
        assertEquals(activity.getString(R.string.select_formate_error), SampleMedia.toastText());
        assertNull(ShadowDialog.getLatestDialog());

        // Row 2 yields flac, which is why the missing output checked below is gone.flac.
        Intent progressIntent = chooseFormatAndName(song, 2, "gone");
        // Deleting the input after the intent is built but before the progress screen starts makes
        // the job fail on a missing file.
        assertTrue(song.delete());
        ShowAudioProgressActivity progress = Robolectric.buildActivity(ShowAudioProgressActivity.class, progressIntent).setup().get();
        // The failure arrives asynchronously; once the fail layout shows, the progress layout must
        // be hidden, no flac may be left behind and no preview may start.
        SampleMedia.idleUntil(() -> progress.failLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, progress.progressLayout.getVisibility());
        assertFalse(new File(AudioApp.convertDirPath, "gone.flac").exists());
        assertNull(shadowOf(progress).getNextStartedActivity());
    }

    @Test
    public void closesWithAMessageWhenTheSongHasNoStoreRow() {
        SampleMedia.assertClosesWithoutARow(AudioConvertActivity.class, "musicpath", new File(temp.getRoot(), "unscanned_song.mp3"));

        // the row goes away while the screen is open: no name dialog
        File other = SampleMedia.tone(new File(temp.getRoot(), "removed_song.mp3"), 2, 440);
        SampleMedia.register(other);
        AudioConvertActivity open = Robolectric.buildActivity(AudioConvertActivity.class,
                new Intent().putExtra("musicpath", other.getAbsolutePath())).setup().get();
        // Idling lets the grid lay out its rows; before layout findViewHolderForAdapterPosition
        // can return null.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = open.findViewById(R.id.formate_type_recyceler);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title).performClick();
        // The row is unregistered only after a format is picked, so it disappears exactly between
        // choosing and saving.
        SampleMedia.unregister(other);
        // With a format chosen but no row, convert must toast fail_message instead of opening the
        // name dialog.
        open.findViewById(R.id.convert_now_layout).performClick();
        assertEquals(open.getString(R.string.fail_message), SampleMedia.toastText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void destroyWithoutBackReleasesThePlayerAndTheAudioFocus() {
        AudioConvertActivity activity = SampleMedia.closeWithoutBack(AudioConvertActivity.class, new File(temp.getRoot(), "destroyed_song.mp3"));
        // Teardown must null the player and abandon focus with the listener the activity
        // registered.
        assertNull(activity.player);
        assertSame(activity.audioFocusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }

    /** Opens the convert screen on the song, picks the format row, types the name, clicks OK: the progress intent. */
    private static Intent chooseFormatAndName(File song, int formatRow, String name) {
        AudioConvertActivity activity = Robolectric.buildActivity(AudioConvertActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        // Layout must run before the grid's view holders can be looked up by position.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.formate_type_recyceler);
        grid.findViewHolderForAdapterPosition(formatRow).itemView.findViewById(R.id.item_title).performClick();
        activity.findViewById(R.id.convert_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        // OK with a non-empty name must dismiss the dialog, and the started intent must target
        // ShowAudioProgressActivity before it is handed back.
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAudioProgressActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
