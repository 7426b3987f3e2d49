/*
 * Tests AudioMixActivity under Robolectric, picking songs with AudioJoinActivityTest.pick. The
 * merge button opens AudioMixPreviewActivity, where the second song's volume and the output length
 * are chosen. The name dialog there then starts ShowAudioProgressActivity. mix() drives that
 * second half, checks the new file's store row and preview, and returns the file. The one test can
 * then compare two mixes of the same pair, one at the highest second volume and longest length,
 * one at the lowest and shortest.
 */
package com.velvebex.videotomp3.activity;

import static com.velvebex.videotomp3.activity.AudioJoinActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.SeekBar;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioMixActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void mixesTwoSongsAtTheirVolumesToTheChosenLength() {
        SampleMedia.registerMediaStore();
        File shortSong = SampleMedia.tone(new File(temp.getRoot(), "mixshort.mp3"), 3, 440);
        File longSong = SampleMedia.tone(new File(temp.getRoot(), "mixlong.mp3"), 6, 1000);
        // A wav among mp3s is there to trigger the format-mismatch refusal.
        File otherFormat = SampleMedia.tone(new File(temp.getRoot(), "mixother.wav"), 2, 440);
        SampleMedia.register(shortSong);
        SampleMedia.register(longSong);
        SampleMedia.register(otherFormat);
        // the preview's players open both songs, as a device's would
        for (File song : new File[]{shortSong, longSong}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo());
        }

        AudioMixActivity activity = Robolectric.buildActivity(AudioMixActivity.class).setup().get();
        pick(activity, shortSong, "mix_audio");
        // A wav picked after an mp3 is refused with the formate_not_match toast.
        pick(activity, otherFormat, "mix_audio");
        assertEquals(activity.getString(R.string.formate_not_match), SampleMedia.toastText());
        pick(activity, longSong, "mix_audio");
        // With two songs the add button only toasts max_song_alert and starts no picker, as the
        // null check confirms.
        activity.findViewById(R.id.add_audio).performClick();
        assertEquals(activity.getString(R.string.max_song_alert), SampleMedia.toastText());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The longest length follows the 6 s song.
        File loud = mix(activity, R.id.longest_video, true);
        assertEquals(6, SampleMedia.duration(loud), 0.3);

        // A fresh activity is built on the same two songs for the second mix.
        activity = Robolectric.buildActivity(AudioMixActivity.class).setup().get();
        pick(activity, shortSong, "mix_audio");
        pick(activity, longSong, "mix_audio");
        File quiet = mix(activity, R.id.shortest_video, false);
        // The shortest length follows the 3 s song.
        assertEquals(3, SampleMedia.duration(quiet), 0.3);

        // The quiet mix's mean volume must be more than 3 below the loud one's.
        assertTrue(SampleMedia.meanVolume(quiet) + 3 < SampleMedia.meanVolume(loud));
    }

    /**
     * Opens the preview of the two picked songs, sets the second volume to its highest or lowest, picks
     * the length, names and saves the mix; checks the file, its row and the preview; returns the file.
     */
    private File mix(AudioMixActivity activity, int lengthButton, boolean loud) {
        activity.findViewById(R.id.merge_audio).performClick();
        Intent previewIntent = shadowOf(activity).getNextStartedActivity();
        AudioMixPreviewActivity preview = Robolectric.buildActivity(AudioMixPreviewActivity.class, previewIntent).setup().get();
        SeekBar second = preview.findViewById(R.id.ranageseekbar_second);
        // The seek bar's maximum reads 2.0, and sixty clicks on minus must bring it down to the
        // lowest value, which reads 0.5.
        if (loud) {
            second.setProgress(second.getMax());
        } else {
            for (int i = 0; i < 60; i++) preview.findViewById(R.id.minus_image_second).performClick();
        }
        assertEquals(loud ? "2.0" : "0.5", ((TextView) preview.findViewById(R.id.speed_text_second)).getText().toString());
        // The length button must be chosen before mix is clicked.
        preview.findViewById(lengthButton).performClick();
        preview.findViewById(R.id.mix_audio).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = "mixed" + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        // The preview screen, not the mix list, starts the progress screen.
        Intent progressIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShowAudioProgressActivity.class.getName(), progressIntent.getComponent().getClassName());
        ShowAudioProgressActivity progress = SampleMedia.runProgress(progressIntent);

        File out = new File(AudioApp.mixDirPath, name + ".mp3");
        // Exactly one store row must point at the mixed file.
        try (Cursor row = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{out.getAbsolutePath()}, null)) {
            assertEquals(1, row.getCount());
        }
        SampleMedia.assertPreview(progress, out);
        return out;
    }
}
