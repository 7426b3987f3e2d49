/*
 * Robolectric tests of the video-to-audio flow. One video is picked through the folder list and
 * the video list, a range and a format are chosen on the cutter screen, the output is named, and
 * the extraction runs on the progress screen; the written file is then checked with probe and
 * media-store helpers. Further tests cover a video that leaves the media store or was never in it,
 * releasing the player and audio focus on close, and the fail layout when the extraction cannot
 * start. Where a test writes files, their names carry System.nanoTime() so they do not meet files
 * from earlier runs.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.SampleMedia;
import app.media.util.AudioApp;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.videoalbum.ListVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import d.a.a.a.a_2;
import d.a.a.i;
import media.command.handler.ExecuteResponseHandler;

@RunWith(RobolectricTestRunner.class)
public class VideoCutterActivityTest {

    @Test
    public void pickedVideoRangeSavedAsMp3() {
        SampleMedia.registerMediaStore();
        String folder = "clips" + System.nanoTime();
        File video = new File(new File(Environment.getExternalStorageDirectory(), folder), "holiday.mp4");
        SampleMedia.video(video, 10);
        SampleMedia.register(video);
        // The duration in milliseconds, rounded. For the 10 s sample it is about 10000, and the
        // drags below divide by it to turn a time into a fraction of the bar.
        long duration = Math.round(SampleMedia.duration(video) * 1000);

        // Extract tile -> folders -> the folder's videos -> the cutter with the video's path.
        ListVideoActivity picker = Robolectric.buildActivity(ListVideoActivity.class,
                new Intent().putExtra("video_key", "video_to_audio")).setup().get();
        ListView folders = picker.findViewById(R.id.listView);
        // The folder list fills only after its load runs, so the looper is idled until it holds
        // exactly one row: the folder made above.
        SampleMedia.idleUntil(() -> folders.getChildCount() == 1);
        assertEquals(folder, ((TextView) folders.getChildAt(0).findViewById(R.id.tvAlbumTitle)).getText().toString());
        folders.getChildAt(0).performClick();
        SampleMedia.idleUntil(() -> SampleMedia.videoList(picker) != null && SampleMedia.videoList(picker).getChildCount() == 1);
        SampleMedia.videoList(picker).getChildAt(0).performClick();
        // The tap's intent is captured, not launched, so the cutter below is built from the same
        // extras the picker sent.
        Intent cutterIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), cutterIntent.getStringExtra("videopath"));

        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class, cutterIntent).setup().get();
        // Cut now before any range is chosen.
        cutter.cutNowLayout.performClick();
        // A cut with no range chosen must stop at the select_range_error toast instead of opening
        // the name dialog.
        assertEquals(cutter.getString(R.string.select_range_error), SampleMedia.toastText());

        CrystalRangeSeekbar bar = cutter.findViewById(R.id.ranageseekbar_song);
        // drag takes a fraction of the bar. With a duration of 10000 ms, 2000.0 / 10000 = 0.2 puts
        // the left thumb at 2 s, and 0.6 puts the right thumb at 6 s. The fields must read back
        // exactly 2000 and 6000.
        SampleMedia.drag(bar, 0, 2000.0 / duration);
        SampleMedia.drag(bar, 1, 6000.0 / duration);
        assertEquals(2000, cutter.selectedMinValue);
        assertEquals(6000, cutter.selectedMaxValue);

        RecyclerView formats = cutter.findViewById(R.id.audio_type_recyceler);
        formats.getChildAt(1).findViewById(R.id.item_title).performClick(); // wav, then back to mp3
        // Idling after each tap lets the format list redraw before the next row is tapped.
        ShadowLooper.idleMainLooper();
        formats.getChildAt(0).findViewById(R.id.item_title).performClick();
        ShadowLooper.idleMainLooper();
        // After switching away and back, row 0 must still be titled mp3, the extension that the
        // output file below is expected to carry.
        assertEquals("mp3", ((TextView) formats.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        cutter.cutNowLayout.performClick();
        // With a range set, the same button now opens the file-name dialog, which is fetched as
        // the newest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = "holiday sound " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        // Confirming the name starts the progress screen. Its intent is kept so that the same save
        // can be run twice below.
        Intent progressIntent = shadowOf(cutter).getNextStartedActivity();

        Activity progress = Robolectric.buildActivity(ShowVideoProgressActivity.class, progressIntent).setup().get();
        // The progress screen finishes itself once the extraction ends, so the test idles until
        // isFinishing is true.
        SampleMedia.idleUntil(progress::isFinishing);
        File out = new File(AudioApp.videoToAudioDirPath, name + ".mp3");
        assertTrue(out.exists());
        // The cut spans 6000 - 2000 = 4000 ms, that is 4.0 s, with 0.15 s allowed for encoder
        // rounding at the ends.
        assertEquals(4.0, SampleMedia.duration(out), 0.15);
        assertEquals("audio", SampleMedia.probe(out, "stream=codec_type"));
        assertEquals("mp3", SampleMedia.probe(out, "stream=codec_name"));
        // The stored title must be the typed name, without the .mp3 extension.
        assertEquals(name, SampleMedia.column(out, "title"));
        SampleMedia.assertPreview(progress, out);

        // The same save again: the file and its stored title take the number suffix.
        Activity again = Robolectric.buildActivity(ShowVideoProgressActivity.class, progressIntent).setup().get();
        SampleMedia.idleUntil(again::isFinishing);
        // The digit is appended with no separator: "holiday sound 123" becomes "holiday sound
        // 1231.mp3".
        File out1 = new File(AudioApp.videoToAudioDirPath, name + "1.mp3");
        assertEquals(name + "1", SampleMedia.column(out1, "title"));
    }

    @Test
    public void aVideoGoneFromTheMediaStoreOpensNoNameDialog() {
        SampleMedia.registerMediaStore();
        File video = new File(Environment.getExternalStorageDirectory(), "gone" + System.nanoTime() + ".mp4");
        SampleMedia.video(video, 4);
        SampleMedia.register(video);
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class,
                new Intent().putExtra("videopath", video.getAbsolutePath())).setup().get();
        // Dragging the right thumb to the middle gives a range, so the later tap gets past the
        // range check and reaches the media-store lookup.
        SampleMedia.drag(cutter.findViewById(R.id.ranageseekbar_song), 1, 0.5);
        // The row is removed only after setup. The screen has already loaded, but the lookup made
        // when cutting finds nothing.
        SampleMedia.unregister(video);

        cutter.cutNowLayout.performClick();

        assertEquals(cutter.getString(R.string.fail_message), SampleMedia.toastText());
        // Besides the fail_message toast, no name dialog may have been opened.
        assertNull(ShadowDialog.getLatestDialog());
        // the screen keeps the video's row: the reset still reads its length
        cutter.findViewById(R.id.refresh_image_end_point).performClick();
        // The end-point reset must put the right thumb back at the full length, about 4 × 1000 =
        // 4000 ms, within 100 ms.
        assertEquals(SampleMedia.duration(video) * 1000, cutter.rangeSeekbar.getSelectedMaxValue().doubleValue(), 100);
    }

    @Test
    public void aVideoMissingFromTheMediaStoreClosesWithTheFailMessage() {
        // The path is never written or registered, so the media store holds no row for the path
        // passed under "videopath".
        SampleMedia.assertClosesWithoutARow(VideoCutterActivity.class, "videopath", new File(Environment.getExternalStorageDirectory(), "not indexed.mp4"));
    }

    @Test
    public void closingWithoutBackReleasesThePlayerAndTheAudioFocus() {
        SampleMedia.registerMediaStore();
        File video = new File(new File(Environment.getExternalStorageDirectory(), "clips" + System.nanoTime()), "closed.mp4");
        SampleMedia.video(video, 2);
        SampleMedia.register(video);
        ActivityController<VideoCutterActivity> screen = Robolectric.buildActivity(VideoCutterActivity.class,
                new Intent().putExtra("videopath", video.getAbsolutePath())).setup();
        VideoCutterActivity activity = screen.get();
        // The screen is taken down through the lifecycle alone, with no back press. The player
        // must be null afterwards, and the abandoned focus listener must be the screen's own
        // object.
        screen.pause().stop().destroy();
        assertNull(activity.player);
        assertSame(activity.audioFocusListener, shadowOf(activity.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void showsTheFailureWhenTheExtractionCannotStart() {
        SampleMedia.registerMediaStore();
        // another command holds ffmpeg: it waits on the pipe until it is killed
        File pipe = new File(Environment.getExternalStorageDirectory(), "held" + System.nanoTime() + ".mp4");
        pipe.getParentFile().mkdirs();
        // A named pipe rather than a file: opening it for reading blocks while it has no writer,
        // so the command started below does not end on its own.
        SampleMedia.run("mkfifo", pipe.getPath());
        i ffmpeg = i.a(RuntimeEnvironment.getApplication());
        try {
            ffmpeg.a(new String[]{"-i", pipe.getPath(), "-f", "null", "-"}, new ExecuteResponseHandler());
        } catch (a_2 e) {
            throw new AssertionError(e);
        }
        String name = "not started " + System.nanoTime();
        // A range from 0 to 2000 ms inside a 2000 ms duration, so the whole input would be
        // converted.
        Intent intent = new Intent().putExtra("input_file_path", pipe.getAbsolutePath()).putExtra("file_name", name)
                .putExtra("min_value", 0).putExtra("max_value", 2000).putExtra("video_duration", 2000)
                .putExtra("convert_extension_type", "mp3");
        ShowVideoProgressActivity progress = Robolectric.buildActivity(ShowVideoProgressActivity.class, intent).setup().get();
        // This call comes only after the progress screen's setup, so that screen's extraction was
        // attempted while the earlier command still held the pipe.
        ffmpeg.c();
        pipe.delete();

        assertEquals(View.VISIBLE, progress.failLayout.getVisibility());
        assertEquals(View.GONE, progress.progressLayout.getVisibility());
        // A run that could not start must leave no output file under the chosen name.
        assertFalse(new File(AudioApp.videoToAudioDirPath, name + ".mp3").exists());
    }
}
