/*
 * Exercises the split screen under Robolectric on a generated tone registered in the fake media
 * store. The main test moves the split point, fills both names in the dialog, and builds the split
 * progress screen by hand from the intent the activity started. It then checks both output files
 * and the saved-files screen that progress opens next. Other tests cover a row removed after
 * opening, a song never registered, and closing without back.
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

@RunWith(RobolectricTestRunner.class)
public class AudioSplitActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void splitsTheSongIntoTwoFilesAtThePoint() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "split song.mp3"), 10, 440);
        SampleMedia.register(song);
        AudioSplitActivity activity = Robolectric.buildActivity(AudioSplitActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();

        // A split at the very start is refused.
        activity.findViewById(R.id.cut_now_layout).performClick();
        // With the split point still at zero the tap is refused with split_error, and no dialog
        // opens.
        assertEquals(activity.getString(R.string.split_error), SampleMedia.toastText());

        // Four taps lead to a split_duration of 4000 below, so each tap moves the point by 1000
        // ms.
        for (int k = 0; k < 4; k++) {
            activity.findViewById(R.id.plus_image_start_point).performClick();
        }
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("first part");
        ((EditText) dialog.findViewById(R.id.filename_edittext2)).setText("second part");
        dialog.findViewById(R.id.ok_text).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The split point reaches the progress screen in milliseconds.
        assertEquals(4000, started.getIntExtra("split_duration", -1));
        // The progress screen is built from the captured intent because Robolectric does not
        // launch started activities by itself.
        AudioShowSplitProgressActivity progress = Robolectric.buildActivity(AudioShowSplitProgressActivity.class, started).setup().get();
        // Progress starts its next screen once splitting is done, so waiting for that intent waits
        // for both files.
        SampleMedia.idleUntil(() -> shadowOf(progress).peekNextStartedActivity() != null);

        File first = new File(AudioApp.splitDirPath, "first part.mp3");
        File second = new File(AudioApp.splitDirPath, "second part.mp3");
        assertEquals(4.0, SampleMedia.duration(first), 0.2);
        // The second part is compared against the measured length of the source, minus the 4 s in
        // the first part.
        assertEquals(SampleMedia.duration(song) - 4, SampleMedia.duration(second), 0.2);
        assertEquals("first part", SampleMedia.column(first, "title"));
        assertEquals("second part", SampleMedia.column(second, "title"));
        Intent saved = shadowOf(progress).getNextStartedActivity();
        assertEquals(SaveAudioFileActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("audio", saved.getStringExtra("show_type"));
        // Position 4 is the split tab of the saved-files screen.
        assertEquals(4, saved.getIntExtra("fragment_postion", -1));
    }

    @Test
    public void aSongGoneFromTheMediaStoreOpensNoNameDialog() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "gone song.mp3"), 4, 440);
        SampleMedia.register(song);
        AudioSplitActivity activity = Robolectric.buildActivity(AudioSplitActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        // One tap gives a range that is not empty, so the refusal below comes from the missing row
        // and not from split_error.
        activity.findViewById(R.id.plus_image_start_point).performClick();
        SampleMedia.unregister(song);

        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        // the screen keeps the song's row, so a second tap checks the range against it again
        activity.findViewById(R.id.cut_now_layout).performClick();

        // The second tap must fail the same way and must not fall through to the name dialog.
        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSongMissingFromTheMediaStoreClosesWithTheFailMessage() {
        // A file that was never registered has no row, so the screen should close with the fail
        // message.
        SampleMedia.assertClosesWithoutARow(AudioSplitActivity.class, "musicpath", new File(temp.getRoot(), "not indexed.mp3"));
    }

    @Test
    public void closingWithoutBackReleasesThePlayerAndTheAudioFocus() {
        AudioSplitActivity activity = SampleMedia.closeWithoutBack(AudioSplitActivity.class, new File(temp.getRoot(), "closed song.mp3"));
        assertNull(activity.player);
        // The abandoned listener must be the activity's own focus listener.
        assertSame(activity.focusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }
}
