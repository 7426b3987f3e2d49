/*
 * Tests AudioCutActivity under Robolectric, which saves the range chosen on a CrystalRangeSeekbar
 * as a new file without a separate progress screen. SampleMedia.drag moves a thumb from one
 * fraction of the bar to another. The tests then click save, answer the name dialog, and wait
 * until a saved-message dialog replaces it. Its OK button opens the preview of the output. Further
 * tests cover a FLAC source, a song never in the media store, and teardown without back.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
public class AudioCutActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void cutsTheChosenRangeIntoANewFile() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "cut song.mp3"), 10, 440);
        SampleMedia.register(song);
        AudioCutActivity activity = Robolectric.buildActivity(AudioCutActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();

        // Save before any range was chosen: the user is asked for one.
        activity.findViewById(R.id.cut_now_layout).performClick();
        // Before either thumb moves, save only asks for a range with select_range_error.
        assertEquals(activity.getString(R.string.select_range_error), SampleMedia.toastText());

        CrystalRangeSeekbar bar = activity.findViewById(R.id.ranageseekbar);
        // Dragging the start from 0 to 0.25 and the end from 1 to 0.55 of a 10 s song selects
        // about 2.5 s to 5.5 s, hence the 3 s checked below.
        SampleMedia.drag(bar, 0, 0.25);
        SampleMedia.drag(bar, 1, 0.55);
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.filename_edittext);

        // An empty name must keep the dialog open and show its error text instead of starting the
        // cut.
        name.setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());

        name.setText("my cut");
        dialog.findViewById(R.id.ok_text).performClick();
        File out = new File(AudioApp.cutDirPath, "my cut.mp3");
        // The cut runs inside this activity, so the test waits until a new dialog has replaced the
        // name dialog and activity.ffmpeg.a() returns false.
        SampleMedia.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && !activity.ffmpeg.a());

        assertEquals(3.0, SampleMedia.duration(out), 0.2);
        // The output's store row carries the typed name as its title.
        assertEquals("my cut", SampleMedia.column(out, "title"));
        // The saved message's button opens the preview of the new file.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        SampleMedia.assertPreview(activity, out);
    }

    @Test
    public void aFlacCutOpensWithReadAccessToItsFile() {
        SampleMedia.registerMediaStore();
        // A FLAC source checks the preview path for a file that is not an mp3.
        File song = SampleMedia.tone(new File(temp.getRoot(), "flac song.flac"), 6, 440);
        SampleMedia.register(song);
        AudioCutActivity activity = Robolectric.buildActivity(AudioCutActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        // Only the end thumb moves, from the end to the middle, so the cut covers the first half
        // of the song.
        SampleMedia.drag(activity.findViewById(R.id.ranageseekbar), 1, 0.5);
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("flac cut");
        dialog.findViewById(R.id.ok_text).performClick();
        SampleMedia.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && !activity.ffmpeg.a());

        // The saved message's OK starts the viewer whose intent is checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The viewer gets a content URI with the read-grant flag, without which another app could
        // not open the file.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aSongMissingFromTheMediaStoreClosesWithTheFailMessage() {
        SampleMedia.assertClosesWithoutARow(AudioCutActivity.class, "musicpath", new File(temp.getRoot(), "not indexed.mp3"));
    }

    @Test
    public void closingWithoutBackReleasesThePlayerAndTheAudioFocus() {
        AudioCutActivity activity = SampleMedia.closeWithoutBack(AudioCutActivity.class, new File(temp.getRoot(), "closed song.mp3"));
        // Teardown must null the player and abandon focus with the activity's own listener.
        assertNull(activity.player);
        assertSame(activity.audioFocusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }
}
