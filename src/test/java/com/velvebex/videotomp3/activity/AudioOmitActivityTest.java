/*
 * Tests omitting a range under Robolectric. AudioOmitActivity takes a range on a
 * CrystalRangeSeekbar and a name, then hands the job to ShowAudioProgressActivity with from_where
 * "omit_audio", which writes the song without that stretch. Tests check the output and that no
 * files named after the source with 1 or 2 appended remain. They also check the back-press
 * confirmation while the job waits on a named pipe, refusals for ranges at either edge or of zero
 * width, the two reset buttons, and a song whose store row is removed or never existed.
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
import android.widget.EditText;

import app.SampleMedia;
import app.media.util.AudioApp;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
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
public class AudioOmitActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void savesTheSongWithoutTheChosenRange() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "omit song.mp3"), 10, 440);
        SampleMedia.register(song);
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();

        CrystalRangeSeekbar bar = activity.findViewById(R.id.ranageseekbar);
        // On a 10 s song 0.35 and 0.65 put the thumbs near 3.5 s and 6.5 s.
        SampleMedia.drag(bar, 0, 0.35);
        SampleMedia.drag(bar, 1, 0.65);
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("without middle");
        dialog.findViewById(R.id.ok_text).performClick();

        // The omit screen only starts the progress activity; the mode travels in the from_where
        // extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("omit_audio", started.getStringExtra("from_where"));
        ShowAudioProgressActivity progress = SampleMedia.runProgress(started);

        // 3 s .. 6 s are left out (whole seconds), so 3 s less than the song remain.
        File out = new File(AudioApp.omitDirPath, "without middle.mp3");
        assertEquals(SampleMedia.duration(song) - 3, SampleMedia.duration(out), 0.2);
        assertEquals("without middle", SampleMedia.column(out, "title"));
        // No files named after the source with 1 or 2 appended may stay in the output folder once
        // the job ends.
        assertFalse(new File(AudioApp.omitDirPath, "omit song1.mp3").exists());
        assertFalse(new File(AudioApp.omitDirPath, "omit song2.mp3").exists());
        SampleMedia.assertPreview(progress, out);
    }

    @Test
    public void backWhileOmittingAsksBeforeCancelling() {
        SampleMedia.registerMediaStore();
        // ffmpeg waits on the pipe until it is killed, so the job still runs when back is pressed
        File pipe = new File(temp.getRoot(), "held song.mp3");
        // A named pipe with no writer serves as the song file.
        SampleMedia.run("mkfifo", pipe.getPath());
        // The intent is built by hand: omit mode, paths, names, a 10000 ms duration and a 3000 to
        // 6000 ms range whose extras are longs.
        Intent intent = new Intent().putExtra("from_where", "omit_audio").putExtra("song_path", pipe.getAbsolutePath())
                .putExtra("file_name", "held").putExtra("song_name", "held song").putExtra("song_duration", 10000)
                .putExtra("min_value", 3000L).putExtra("max_value", 6000L);
        ShowAudioProgressActivity progress = Robolectric.buildActivity(ShowAudioProgressActivity.class, intent).setup().get();
        assertTrue(progress.ffmpeg.a());

        // Back only opens a confirmation dialog; its OK makes ffmpeg.a() return false and finishes
        // the screen.
        progress.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_text).performClick();
        assertFalse(progress.ffmpeg.a());
        assertTrue(progress.isFinishing());
    }

    @Test
    public void refusesARangeAtTheEdgesAndResetsOneThumbAtATime() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "edge song.mp3"), 10, 440);
        SampleMedia.register(song);
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        CrystalRangeSeekbar bar = activity.findViewById(R.id.ranageseekbar);
        // The song's measured length in whole milliseconds is what the end reset must restore, for
        // example 10.031 s rounds to 10031.
        long songEnd = Math.round(SampleMedia.duration(song) * 1000);

        // The start reset moves the start thumb back to 0 and leaves the end where it was.
        SampleMedia.drag(bar, 0, 0.3);
        SampleMedia.drag(bar, 1, 0.6);
        // The selected values come back boxed as Long, so the cast here and the 0L below make the
        // equality checks compare Longs.
        long end = (Long) bar.getSelectedMaxValue();
        activity.findViewById(R.id.refresh_image_start_point).performClick();
        assertEquals(0L, bar.getSelectedMinValue());
        assertEquals(end, bar.getSelectedMaxValue());
        activity.findViewById(R.id.cut_now_layout).performClick();
        // With the start reset to 0, save is refused with select_range_error_start.
        assertEquals(activity.getString(R.string.select_range_error_start), SampleMedia.toastText());

        // The end reset moves the end thumb to the song's end and leaves the start where it was.
        SampleMedia.drag(bar, 0, 0.3);
        long start = (Long) bar.getSelectedMinValue();
        activity.findViewById(R.id.refresh_image_end_point).performClick();
        assertEquals(start, bar.getSelectedMinValue());
        assertEquals(songEnd, bar.getSelectedMaxValue());
        activity.findViewById(R.id.cut_now_layout).performClick();
        // With the end reset to the song's end, save is refused with select_range_error_end.
        assertEquals(activity.getString(R.string.select_range_error_end), SampleMedia.toastText());

        // Both thumbs dragged back to 0 leave a zero-width range. Its toast is the plain
        // select_range_error even though the start is also at 0.
        SampleMedia.drag(bar, 0.3, 0);
        SampleMedia.drag(bar, 1, 0);
        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.select_range_error), SampleMedia.toastText());
        // None of the refused saves may have started an activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aSongGoneFromTheMediaStoreOpensNoNameDialog() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "gone song.mp3"), 10, 440);
        SampleMedia.register(song);
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        CrystalRangeSeekbar bar = activity.findViewById(R.id.ranageseekbar);
        SampleMedia.drag(bar, 0, 0.35);
        SampleMedia.drag(bar, 1, 0.65);
        // The row is removed after the range is set, so only the save click meets the missing row.
        SampleMedia.unregister(song);

        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        // the screen keeps the song's row, so a second tap checks the range against it again
        activity.findViewById(R.id.cut_now_layout).performClick();

        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        // Neither tap may open the name dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSongMissingFromTheMediaStoreClosesWithTheFailMessage() {
        SampleMedia.assertClosesWithoutARow(AudioOmitActivity.class, "musicpath", new File(temp.getRoot(), "not indexed.mp3"));
    }

    @Test
    public void closingWithoutBackReleasesThePlayerAndTheAudioFocus() {
        AudioOmitActivity activity = SampleMedia.closeWithoutBack(AudioOmitActivity.class, new File(temp.getRoot(), "closed song.mp3"));
        assertNull(activity.player);
        // This screen keeps its focus listener and audio manager in afChangeListener and
        // mAudioManager; teardown must abandon focus with that listener.
        assertSame(activity.afChangeListener, shadowOf(activity.mAudioManager).getLastAbandonedAudioFocusListener());
    }
}
