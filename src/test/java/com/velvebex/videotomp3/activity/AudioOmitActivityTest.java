package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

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
        drag(bar, 0, 0.35);
        drag(bar, 1, 0.65);
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText("without middle");
        dialog.findViewById(R.id.ok_text).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("omit_audio", started.getStringExtra("from_where"));
        ShowAudioProgressActivity progress = Robolectric.buildActivity(ShowAudioProgressActivity.class, started).setup().get();
        SampleMedia.idleUntil(() -> shadowOf(progress).peekNextStartedActivity() != null);

        // 3 s .. 6 s are left out (whole seconds), so 3 s less than the song remain.
        File out = new File(AudioApp.omitDirPath, "without middle.mp3");
        assertEquals(SampleMedia.duration(song) - 3, SampleMedia.duration(out), 0.2);
        try (Cursor row = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "title=?", new String[]{"without middle"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(out.getAbsolutePath(), row.getString(0));
        }
        assertFalse(new File(AudioApp.omitDirPath, "omit song1.mp3").exists());
        assertFalse(new File(AudioApp.omitDirPath, "omit song2.mp3").exists());
        Intent preview = shadowOf(progress).getNextStartedActivity();
        assertEquals(VideoAudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(out.getAbsolutePath(), preview.getStringExtra("play_path"));
    }

    @Test
    public void refusesARangeAtTheEdgesAndResetsOneThumbAtATime() {
        SampleMedia.registerMediaStore();
        File song = SampleMedia.tone(new File(temp.getRoot(), "edge song.mp3"), 10, 440);
        SampleMedia.register(song);
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class,
                new Intent().putExtra("musicpath", song.getAbsolutePath())).setup().get();
        CrystalRangeSeekbar bar = activity.findViewById(R.id.ranageseekbar);
        long songEnd = Math.round(SampleMedia.duration(song) * 1000);

        // The start reset moves the start thumb back to 0 and leaves the end where it was.
        drag(bar, 0, 0.3);
        drag(bar, 1, 0.6);
        long end = (Long) bar.getSelectedMaxValue();
        activity.findViewById(R.id.refresh_image_start_point).performClick();
        assertEquals(0L, bar.getSelectedMinValue());
        assertEquals(end, bar.getSelectedMaxValue());
        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.select_range_error_start), toastText());

        // The end reset moves the end thumb to the song's end and leaves the start where it was.
        drag(bar, 0, 0.3);
        long start = (Long) bar.getSelectedMinValue();
        activity.findViewById(R.id.refresh_image_end_point).performClick();
        assertEquals(start, bar.getSelectedMinValue());
        assertEquals(songEnd, bar.getSelectedMaxValue());
        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.select_range_error_end), toastText());

        drag(bar, 0.3, 0);
        drag(bar, 1, 0);
        activity.findViewById(R.id.cut_now_layout).performClick();
        assertEquals(activity.getString(R.string.select_range_error), toastText());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Drags a thumb of the bar from one place to another (0 = left end, 1 = right end), as a finger would. */
    private static void drag(CrystalRangeSeekbar bar, double from, double to) {
        long time = SystemClock.uptimeMillis();
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * radius;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, (float) (left + width * from), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (float) (left + width * to), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, (float) (left + width * to), y, 0));
    }
}
