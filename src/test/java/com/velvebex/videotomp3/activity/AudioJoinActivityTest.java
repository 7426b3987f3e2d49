/*
 * Tests joining songs under Robolectric. pick() stands in for the song picker by answering the
 * add-audio request with a song path. The tests reorder rows with synthetic touch events on a drag
 * handle, and the merge button with a name hands the job to ShowAudioProgressActivity, which
 * writes the joined mp3. frequency() measures a stretch of the output with ffmpeg's astats filter,
 * so the order of two tones of different pitch can be read back from the result. The picked list
 * is the static AudioJoinActivity.selectedSongs, which the reorder check reads directly.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.SampleMedia;
import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;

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
public class AudioJoinActivityTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void joinsPickedSongsInDraggedOrder() {
        SampleMedia.registerMediaStore();
        // Tones of different pitch and length, 3 s at 440 Hz and 4 s at 2000 Hz, let both the
        // order and the total length of the join be measured.
        File low = SampleMedia.tone(new File(temp.getRoot(), "joinlow.mp3"), 3, 440);
        File high = SampleMedia.tone(new File(temp.getRoot(), "joinhigh.mp3"), 4, 2000);
        SampleMedia.register(low);
        SampleMedia.register(high);
        AudioJoinActivity activity = Robolectric.buildActivity(AudioJoinActivity.class).setup().get();

        pick(activity, low, "join_audio");
        // With only one song picked, merge refuses with min_song_alert.
        activity.findViewById(R.id.merge_audio).performClick();
        assertEquals(activity.getString(R.string.min_song_alert), SampleMedia.toastText());
        pick(activity, high, "join_audio");
        // Picking a song already in the list is answered with already_added_message.
        pick(activity, low, "join_audio");
        assertEquals(activity.getString(R.string.already_added_message), SampleMedia.toastText());

        // drag the second row by its handle above the first
        RecyclerView list = activity.findViewById(R.id.song_recycler);
        // Rows must be laid out before the handle's position can be read.
        ShadowLooper.idleMainLooper();
        View handle = list.getChildAt(1).findViewById(R.id.reorder);
        int[] at = new int[2];
        int[] listAt = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // x and y are the handle's centre in the list's own coordinates: the handle's window
        // position minus the list's, plus half its size, because the events go to the list.
        float x = at[0] - listAt[0] + handle.getWidth() / 2f;
        float y = at[1] - listAt[1] + handle.getHeight() / 2f;
        float rowHeight = list.getChildAt(1).getHeight();
        // Down on the handle, a move half a row up and release a full row up carry the second row
        // above the first.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, y - rowHeight / 2);
        touch(list, MotionEvent.ACTION_UP, x, y - rowHeight);
        // After the drag the 2000 Hz song is first in selectedSongs.
        assertEquals("joinhigh", AudioJoinActivity.selectedSongs.get(0).title);

        activity.findViewById(R.id.merge_audio).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A nanoTime suffix gives each run a fresh file name in the join folder.
        String name = "joined" + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        Intent progressIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowAudioProgressActivity.class.getName(), progressIntent.getComponent().getClassName());
        ShowAudioProgressActivity progress = SampleMedia.runProgress(progressIntent);

        File out = new File(AudioApp.joinDirPath, name + ".mp3");
        // 3 s + 4 s = 7 s in total; with the high tone first, 0.5 s to 3.5 s must measure 2000 Hz
        // and 4.5 s to 6.5 s must measure 440 Hz.
        assertEquals(7, SampleMedia.duration(out), 0.3);
        assertEquals(2000, frequency(out, 0.5, 3), 100);
        assertEquals(440, frequency(out, 4.5, 2), 50);
        // Exactly one media store row must point at the new file's path.
        try (Cursor row = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{out.getAbsolutePath()}, null)) {
            assertEquals(1, row.getCount());
        }
        SampleMedia.assertPreview(progress, out);
    }

    @Test
    public void joinsSongsFromAFolderWithACommaInItsName() {
        SampleMedia.registerMediaStore();
        // Both songs sit in a folder whose name contains a comma, and the join must still succeed.
        File first = SampleMedia.tone(new File(temp.getRoot(), "live, 2019/first.mp3"), 2, 440);
        File second = SampleMedia.tone(new File(temp.getRoot(), "live, 2019/second.mp3"), 3, 2000);
        SampleMedia.register(first);
        SampleMedia.register(second);
        AudioJoinActivity activity = Robolectric.buildActivity(AudioJoinActivity.class).setup().get();
        pick(activity, first, "join_audio");
        pick(activity, second, "join_audio");

        activity.findViewById(R.id.merge_audio).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = "comma" + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.filename_edittext)).setText(name);
        dialog.findViewById(R.id.ok_text).performClick();
        ShowAudioProgressActivity progress = Robolectric.buildActivity(ShowAudioProgressActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The wait ends on either outcome, finishing or the fail layout, so a failure ends the
        // wait too and the next assertion reports it.
        SampleMedia.idleUntil(() -> progress.isFinishing() || progress.failLayout.getVisibility() == View.VISIBLE);

        File out = new File(AudioApp.joinDirPath, name + ".mp3");
        assertEquals(View.GONE, progress.failLayout.getVisibility());
        // 2 s + 3 s give the 5 s checked here.
        assertEquals(5, SampleMedia.duration(out), 0.3);
        SampleMedia.assertPreview(progress, out);
    }

    /** Clicks "add audio" and answers the picker as ListMusicActivity would. */
    static void pick(Activity activity, File song, String key) {
        activity.findViewById(R.id.add_audio).performClick();
        // The click must start ListMusicActivity for a result, with the caller's key in song_key.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ListMusicActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(key, picker.getStringExtra("song_key"));
        // The fake result carries the path under musicpath, the same extra the editing screens
        // read.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("musicpath", song.getAbsolutePath()));
    }

    /** The mean frequency of a stretch of the file, from its zero-crossing rate. */
    static double frequency(File file, double start, double seconds) {
        // -ss and -t limit the analysis to the stretch, and the null muxer discards the decoded
        // audio so only the stats text is kept.
        String stats = SampleMedia.run("ffmpeg", "-nostdin", "-ss", "" + start, "-t", "" + seconds, "-i", file.getPath(),
                "-af", "astats", "-f", "null", "-");
        // The reluctant pattern keeps the first "Zero crossings rate" value in the output; if none
        // appears, the whole text stays and parseDouble throws.
        String rate = stats.replaceAll("(?s).*?Zero crossings rate: ([0-9.]+).*", "$1");
        // A sine crosses zero twice per cycle, hence the division by 2: a measured rate of 0.02
        // gives 0.02 × 44100 / 2 = 441, close to a 440 Hz tone.
        return Double.parseDouble(rate) * 44100 / 2;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time share one uptime value; the event is recycled after dispatch
        // because MotionEvent.obtain takes it from a pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
