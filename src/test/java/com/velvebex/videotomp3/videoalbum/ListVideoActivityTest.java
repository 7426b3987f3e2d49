/*
 * Robolectric tests of the video picker's list and per-video menu. A video is written into its own
 * folder and registered. The test then opens the single folder, waits for the video list and works
 * on its one row. One test shares, renames and deletes the video through the menu and checks the
 * store and the list after each step. The other clears the stored duration and checks that the
 * video is still listed.
 */
package com.velvebex.videotomp3.videoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.SampleMedia;

import com.velvebex.videotomp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ListVideoActivityTest {

    @Test
    public void videoMenuSharesRenamesAndDeletes() throws Exception {
        SampleMedia.registerMediaStore();
        File video = new File(new File(Environment.getExternalStorageDirectory(), "films" + System.nanoTime()), "trip.mp4");
        SampleMedia.video(video, 2);
        SampleMedia.register(video);

        ListVideoActivity picker = Robolectric.buildActivity(ListVideoActivity.class,
                new Intent().putExtra("video_key", "video_to_audio")).setup().get();
        ListView folders = picker.findViewById(R.id.listView);
        // The folder list loads after setup, so the test waits for its one row, the folder made
        // above.
        SampleMedia.idleUntil(() -> folders.getChildCount() == 1);
        folders.getChildAt(0).performClick();
        // The video list appears only after the folder tap, so both its presence and its single
        // row are awaited.
        SampleMedia.idleUntil(() -> SampleMedia.videoList(picker) != null && SampleMedia.videoList(picker).getChildCount() == 1);
        ListView videos = SampleMedia.videoList(picker);

        // Share: the chooser wraps an ACTION_SEND whose stream is the file's content Uri.
        SampleMedia.menu(videos, 0, R.id.action_share);
        // Share starts a chooser. The real send intent is nested inside it as EXTRA_INTENT.
        Intent send = shadowOf(picker).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's provider authority, not a bare file path,
        // ending in the file's name.
        assertEquals("com.velvebex.videotomp3.provider", stream.getAuthority());
        assertEquals("trip.mp4", stream.getLastPathSegment());

        // Rename: the stored title and the row change.
        Dialog rename = SampleMedia.menu(videos, 0, R.id.rename);
        ((EditText) rename.findViewById(R.id.filename_edittext)).setText("summer trip");
        rename.findViewById(R.id.ok_text).performClick();
        // Idling lets the rename reach the store and the row redraw before both are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("summer trip", SampleMedia.column(video, "title"));
        assertEquals("summer trip", ((TextView) videos.getChildAt(0).findViewById(R.id.file_name)).getText().toString());

        // Delete: the file, its row and the list row are gone.
        SampleMedia.menu(videos, 0, R.id.action_delete).findViewById(R.id.ok_text).performClick();
        ShadowLooper.idleMainLooper();
        // Delete must remove the file from disk, its store row and the list entry. The adapter
        // count of 0 shows the list holds nothing.
        assertFalse(video.exists());
        assertEquals(null, SampleMedia.column(video, "title"));
        assertEquals(0, videos.getAdapter().getCount());
    }

    @Test
    public void listsAVideoWhoseDurationTheStoreLacks() throws Exception {
        SampleMedia.registerMediaStore();
        File video = new File(new File(Environment.getExternalStorageDirectory(), "clips" + System.nanoTime()), "beach.mp4");
        SampleMedia.video(video, 1);
        ContentValues noDuration = new ContentValues();
        noDuration.putNull("duration");
        // register returns the new row's Uri, and the update blanks that row's duration column.
        RuntimeEnvironment.getApplication().getContentResolver().update(SampleMedia.register(video), noDuration, null, null);

        ListVideoActivity picker = Robolectric.buildActivity(ListVideoActivity.class,
                new Intent().putExtra("video_key", "video_to_audio")).setup().get();
        ListView folders = picker.findViewById(R.id.listView);
        SampleMedia.idleUntil(() -> folders.getChildCount() == 1);
        folders.getChildAt(0).performClick();
        SampleMedia.idleUntil(() -> SampleMedia.videoList(picker) != null && SampleMedia.videoList(picker).getChildCount() == 1);
        // The row is still listed, titled by the file name without its extension.
        assertEquals("beach", ((TextView) SampleMedia.videoList(picker).getChildAt(0).findViewById(R.id.file_name)).getText().toString());
    }
}
