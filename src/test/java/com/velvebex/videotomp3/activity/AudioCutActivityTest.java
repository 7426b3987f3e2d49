package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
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
        assertEquals(activity.getString(R.string.select_range_error), toastText());

        CrystalRangeSeekbar bar = activity.findViewById(R.id.ranageseekbar);
        drag(bar, 0, 0.25);
        drag(bar, 1, 0.55);
        activity.findViewById(R.id.cut_now_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.filename_edittext);

        name.setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());

        name.setText("my cut");
        dialog.findViewById(R.id.ok_text).performClick();
        File out = new File(AudioApp.cutDirPath, "my cut.mp3");
        SampleMedia.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && !activity.ffmpeg.a());

        assertEquals(3.0, SampleMedia.duration(out), 0.2);
        try (Cursor row = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "title=?", new String[]{"my cut"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(out.getAbsolutePath(), row.getString(0));
        }
        // The saved message's button opens the preview of the new file.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(out.getAbsolutePath(), preview.getStringExtra("play_path"));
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
