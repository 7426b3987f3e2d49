package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.SampleMedia;
import app.media.util.AudioApp;
import app.videolist.VideoAlbumFragment;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.videoalbum.ListVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoCutterActivityTest {

    @Test
    public void pickedVideoRangeSavedAsMp3() {
        SampleMedia.registerMediaStore();
        String folder = "clips" + System.nanoTime();
        File video = new File(new File(Environment.getExternalStorageDirectory(), folder), "holiday.mp4");
        video.getParentFile().mkdirs();
        SampleMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=10:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=10", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath());
        SampleMedia.register(video);
        long duration = Math.round(SampleMedia.duration(video) * 1000);

        // Extract tile -> folders -> the folder's videos -> the cutter with the video's path.
        ListVideoActivity picker = Robolectric.buildActivity(ListVideoActivity.class,
                new Intent().putExtra("video_key", "video_to_audio")).setup().get();
        ListView folders = picker.findViewById(R.id.listView);
        SampleMedia.idleUntil(() -> folders.getChildCount() == 1);
        assertEquals(folder, ((TextView) folders.getChildAt(0).findViewById(R.id.tvAlbumTitle)).getText().toString());
        folders.getChildAt(0).performClick();
        SampleMedia.idleUntil(() -> videoList(picker) != null && videoList(picker).getChildCount() == 1);
        videoList(picker).getChildAt(0).performClick();
        Intent cutterIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), cutterIntent.getStringExtra("videopath"));

        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class, cutterIntent).setup().get();
        // Cut now before any range is chosen.
        cutter.cutNowLayout.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(cutter.getString(R.string.select_range_error), toast.getText().toString());

        CrystalRangeSeekbar bar = cutter.findViewById(R.id.ranageseekbar_song);
        drag(bar, 0, 2000, duration);
        drag(bar, duration, 6000, duration);
        assertEquals(2000, cutter.selectedMinValue);
        assertEquals(6000, cutter.selectedMaxValue);

        RecyclerView formats = cutter.findViewById(R.id.audio_type_recyceler);
        formats.getChildAt(1).findViewById(R.id.item_title).performClick(); // wav, then back to mp3
        ShadowLooper.idleMainLooper();
        formats.getChildAt(0).findViewById(R.id.item_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("mp3", ((TextView) formats.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        cutter.cutNowLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = "holiday sound " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        Intent progressIntent = shadowOf(cutter).getNextStartedActivity();

        Activity progress = Robolectric.buildActivity(ShowVideoProgressActivity.class, progressIntent).setup().get();
        SampleMedia.idleUntil(progress::isFinishing);
        File out = new File(AudioApp.videoToAudioDirPath, name + ".mp3");
        assertTrue(out.exists());
        assertEquals(4.0, SampleMedia.duration(out), 0.15);
        assertEquals("audio", SampleMedia.probe(out, "stream=codec_type"));
        assertEquals("mp3", SampleMedia.probe(out, "stream=codec_name"));
        assertEquals(name, titleOf(out));
        Intent preview = shadowOf(progress).getNextStartedActivity();
        assertEquals(VideoAudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(out.getAbsolutePath(), preview.getStringExtra("play_path"));

        // The same save again: the file and its stored title take the number suffix.
        Activity again = Robolectric.buildActivity(ShowVideoProgressActivity.class, progressIntent).setup().get();
        SampleMedia.idleUntil(again::isFinishing);
        File out1 = new File(AudioApp.videoToAudioDirPath, name + "1.mp3");
        assertEquals(name + "1", titleOf(out1));
    }

    private static ListView videoList(ListVideoActivity picker) {
        Fragment fragment = picker.getSupportFragmentManager().findFragmentById(R.id.root_frame);
        return fragment instanceof VideoAlbumFragment && ((VideoAlbumFragment) fragment).adapter != null
                ? ((VideoAlbumFragment) fragment).listView : null;
    }

    /** Drags the thumb at value `from` to value `to` (ms), as a finger would. */
    private static void drag(CrystalRangeSeekbar bar, long from, long to, long max) {
        float density = bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + 12 * density;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 24 * density;
        assertTrue(width > 0);
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + width * from / max, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, left + width * to / max, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, left + width * to / max, y, 0));
    }

    private static String titleOf(File file) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title"}, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
