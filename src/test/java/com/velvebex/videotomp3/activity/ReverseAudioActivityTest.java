/*
 * Exercises the reverse screen under Robolectric on songs registered in the fake media store. The
 * main test builds a song that is silent and then loud, and has it reversed through the name
 * dialog and the progress screen. It then measures loudness on each half to confirm the order
 * flipped. Other tests cover an empty name, a row removed after opening, a song never registered,
 * and closing without back.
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
public class ReverseAudioActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void reversesSilenceThenToneIntoToneThenSilence() {
        SampleMedia.registerMediaStore();
        File song = new File(temp.getRoot(), "reverse_song.mp3");
        // A 6 s 440 Hz sine whose volume is zero while t < 3, so the first 3 s are silent and the
        // last 3 s are tone.
        SampleMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=6,volume=volume=0:enable='lt(t,3)'", song.getPath());
        SampleMedia.register(song);
        ReverseAudioActivity activity = Robolectric.buildActivity(ReverseAudioActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();

        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("backwards");
        dialog.findViewById(R.id.ok_text).performClick();
        ShowAudioProgressActivity progress = SampleMedia.runProgress(shadowOf(activity).getNextStartedActivity());

        File out = new File(AudioApp.reverseDirPath, "backwards.mp3");
        // Reversing must keep the length, within 0.1 s.
        assertEquals(SampleMedia.duration(song), SampleMedia.duration(out), 0.1);
        // Mean loudness of the first 3 s and of everything from 3 s on.
        double first = SampleMedia.meanVolume(out, "-t", "3"), second = SampleMedia.meanVolume(out, "-ss", "3");
        // After reversal the tone comes first, so the first half must be louder than -30 dB and
        // the second at least 40 dB quieter. The message reports both levels if this fails.
        assertTrue(first + " dB then " + second + " dB", first > -30 && second < first - 40);
        SampleMedia.assertPreview(progress, out);
        assertEquals("backwards", SampleMedia.column(out, "title"));
    }

    @Test
    public void anEmptyNameKeepsTheDialogWithItsError() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "unnamed_song.mp3"), 2, 440);
        SampleMedia.register(song);
        ReverseAudioActivity activity = Robolectric.buildActivity(ReverseAudioActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();

        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("");
        // OK with an empty name must not close the dialog.
        dialog.findViewById(R.id.ok_text).performClick();

        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        // No progress screen may be started for an empty name.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSongGoneFromTheMediaStoreOpensNoNameDialog() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "gone_song.mp3"), 2, 440);
        SampleMedia.register(song);
        ReverseAudioActivity activity = Robolectric.buildActivity(ReverseAudioActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        // Unregistering after opening leaves the screen with a path whose store row is gone.
        SampleMedia.unregister(song);

        activity.findViewById(R.id.cut_now_layout).performClick();

        assertEquals(activity.getString(R.string.fail_message), SampleMedia.toastText());
        // The failed lookup must stop before the name dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSongMissingFromTheMediaStoreClosesWithTheFailMessage() {
        SampleMedia.assertClosesWithoutARow(ReverseAudioActivity.class, "musicpath", new File(temp.getRoot(), "not indexed.mp3"));
    }

    @Test
    public void closingWithoutBackReleasesThePlayerAndTheAudioFocus() {
        ReverseAudioActivity activity = SampleMedia.closeWithoutBack(ReverseAudioActivity.class, new File(temp.getRoot(), "closed song.mp3"));
        // After closing without back the player is released and set to null.
        assertNull(activity.player);
        assertSame(activity.focusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }
}
