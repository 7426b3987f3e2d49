/*
 * Robolectric tests of the music picker. It shows a folder list, then one folder's songs in a
 * MusicListFragment, and what a song tap does depends on "song_key": cut_audio opens
 * AudioCutActivity, join_audio returns the path as a result, and bitrate_audio refuses a wav.
 * Further tests cover the per-song menu (rename, ringtone, delete), the album cache keeping one
 * group per folder when the screen opens twice, and leaving while a load is pending. Before each
 * test, three short tones are written into two temporary folders and registered. The helpers at
 * the end start the screen, wait for lists, open a folder by title and read row texts.
 */
package com.velvebex.videotomp3.musicalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.SampleMedia;
import app.media.album.AlbumCache;
import app.media.album.MusicListFragment;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioCutActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListMusicActivityTest {
    /**
     * The rule deletes the folders after each test, so song files do not carry over into the next
     * test.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private File song1, song2, song3;

    /** Three songs in two folders, as the device's scanner lists them. */
    @Before
    public void songs() throws Exception {
        SampleMedia.registerMediaStore();
        File rock = temp.newFolder("rockfolder"), jazz = temp.newFolder("jazzfolder");
        // Each tone is 2 s long at a different pitch, so the three files differ in content.
        song1 = SampleMedia.tone(new File(rock, "one.mp3"), 2, 440);
        song2 = SampleMedia.tone(new File(rock, "two.wav"), 2, 660);
        song3 = SampleMedia.tone(new File(jazz, "three.mp3"), 2, 880);
        // The files are registered only after all are written, so each store row describes a
        // complete file.
        for (File f : new File[]{song1, song2, song3}) SampleMedia.register(f);
    }

    @Test
    public void foldersThenSongsThenTheToolWithThePath() {
        Activity activity = start("cut_audio");
        ListView folders = activity.findViewById(R.id.listView);
        SampleMedia.idleUntil(() -> folders.getAdapter() != null && folders.getChildCount() == 2);
        // The folders are listed as jazzfolder then rockfolder, one row each, titled by folder
        // name.
        assertEquals(List.of("jazzfolder", "rockfolder"), texts(folders, R.id.tvAlbumTitle));

        ListView songs = openFolder(activity, "rockfolder");
        assertEquals("rockfolder", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Rows show names without extensions, with two before one. Row 1 is therefore one.mp3
        // (song1), the row tapped next.
        assertEquals(List.of("two", "one"), texts(songs, R.id.file_name));

        songs.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioCutActivity.class.getName(), next.getComponent().getClassName());
        // The path travels under the "musicpath" extra, the same key the join result uses below.
        assertEquals(song1.getAbsolutePath(), next.getStringExtra("musicpath"));
    }

    @Test
    public void joinReturnsTheSongAndBitrateRefusesAWav() {
        Activity join = start("join_audio");
        // jazzfolder holds only three.mp3, so row 0 is song3.
        openFolder(join, "jazzfolder").getChildAt(0).performClick();
        // In join mode nothing is started. The screen finishes with RESULT_OK and the song's path.
        assertTrue(join.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        assertEquals(song3.getAbsolutePath(), shadowOf(join).getResultIntent().getStringExtra("musicpath"));

        Activity bitrate = start("bitrate_audio");
        openFolder(bitrate, "rockfolder").getChildAt(0).performClick(); // two.wav
        // A refused wav must start no activity and show only the bitrate_error toast.
        assertEquals(null, shadowOf(bitrate).getNextStartedActivity());
        assertEquals(bitrate.getString(R.string.bitrate_error), SampleMedia.toastText());
    }

    @Test
    public void songMenuRenamesDeletesAndSetsTheRingtone() {
        Activity activity = start("cut_audio");
        ListView songs = openFolder(activity, "rockfolder");

        // Rename: an empty name shows the error text; a name changes the store's title and the row.
        Dialog dialog = SampleMedia.menu(songs, 1, R.id.rename);
        // The same dialog is reused: the empty name is tried first, then a real name without
        // reopening.
        EditText name = dialog.findViewById(R.id.filename_edittext);
        name.setText("");
        dialog.findViewById(R.id.ok_text).performClick();
        // An empty name leaves the dialog open and shows the error text instead of renaming.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        name.setText("renamed one");
        dialog.findViewById(R.id.ok_text).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("renamed one", SampleMedia.column(song1, "title"));
        // The renamed song keeps its place as row 1, and its row shows the new title.
        assertEquals(List.of("two", "renamed one"), texts(songs, R.id.file_name));

        // Set as ringtone: the song becomes the default ringtone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        // Row 1 is still song1 under its new title. Its set-as dialog offers the ringtone choice.
        SampleMedia.menu(songs, 1, R.id.set_as).findViewById(R.id.set_as_ringtone).performClick();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        // The ringtone Uri is turned back into a file path, so the check does not depend on the
        // Uri's form.
        assertEquals(song1.getAbsolutePath(), pathOf(ringtone));

        // Delete: the file, its row and its list row are gone.
        SampleMedia.menu(songs, 0, R.id.action_delete).findViewById(R.id.ok_text).performClick();
        ShadowLooper.idleMainLooper();
        // Row 0 is two.wav (song2). Deleting it must remove the file from disk as well as its
        // store row.
        assertFalse(song2.exists());
        assertEquals(null, SampleMedia.column(song2, "title"));
        // Only the renamed song remains in the list.
        assertEquals(List.of("renamed one"), texts(songs, R.id.file_name));
    }

    @Test
    public void openingTheFoldersAgainKeepsOneGroupEach() {
        // The first screen is discarded. It exists only so that a second load runs over the shared
        // cache.
        start("cut_audio");
        ListView folders = start("cut_audio").findViewById(R.id.listView);
        SampleMedia.idleUntil(() -> folders.getAdapter() != null && folders.getChildCount() == 2);
        // Two folders must give two groups. Loading twice must not add duplicate groups.
        assertEquals(2, AlbumCache.albumGroups.size());
    }

    /** The folder list, then a folder's songs: each time the screen goes before its load's result arrives. */
    @Test
    public void leavingWhileTheListLoadsDoesNotCrash() {
        // Background work of AsyncTasks is held until runAll, so the test decides when each load
        // finishes relative to the screen's destruction.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<ListMusicActivity> folders = controller("cut_audio");
        // The folder load finishes in the background, but its result is still queued on the main
        // looper when the screen is destroyed. Idling then delivers that result to a dead screen.
        background.runAll();
        folders.pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        ActivityController<ListMusicActivity> songs = controller("cut_audio");
        background.runAll();
        ShadowLooper.idleMainLooper();
        ListView list = songs.get().findViewById(R.id.listView);
        // This time the folder list is left to fill before a folder is tapped.
        SampleMedia.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The tap swaps in the song fragment at once. Its song load is still held in the executor.
        assertTrue(fragmentIn(songs.get()) instanceof MusicListFragment);
        background.runAll();
        // The song load is run and the screen destroyed before its result reaches the main thread.
        // The test passes if nothing throws.
        songs.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static ActivityController<ListMusicActivity> controller(String songKey) {
        // setup() drives the screen through create, start and resume with the given "song_key".
        return Robolectric.buildActivity(ListMusicActivity.class, new Intent().putExtra("song_key", songKey)).setup();
    }

    private static Activity start(String songKey) {
        Activity activity = controller(songKey).get();
        // Idling once lets work queued during setup run before the caller looks at the views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static androidx.fragment.app.Fragment fragmentIn(Activity activity) {
        return ((ListMusicActivity) activity).getSupportFragmentManager().findFragmentById(R.id.root_frame);
    }

    /** Waits for the folder list, taps the named folder and waits for its songs. */
    private static ListView openFolder(Activity activity, String folder) {
        ListView folders = activity.findViewById(R.id.listView);
        SampleMedia.idleUntil(() -> folders.getAdapter() != null && folders.getChildCount() > 0);
        // The folder is found by title rather than by position, so callers need not know the list
        // order.
        folders.getChildAt(texts(folders, R.id.tvAlbumTitle).indexOf(folder)).performClick();
        SampleMedia.idleUntil(() -> fragmentIn(activity) instanceof MusicListFragment
                && ((MusicListFragment) fragmentIn(activity)).adapter != null);
        ListView songs = ((MusicListFragment) fragmentIn(activity)).listView;
        // Waits until every adapter item has a drawn row, so texts() and getChildAt see the whole
        // folder.
        SampleMedia.idleUntil(() -> songs.getChildCount() == songs.getAdapter().getCount());
        return songs;
    }

    private static List<String> texts(ListView list, int id) {
        // Idles first so that pending list changes, such as after a rename or delete, are drawn
        // before the rows are read.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String pathOf(Uri uri) {
        Uri row = Uri.parse(uri.toString().replace("content://0@", "content://"));
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, new String[]{"_data"}, null, null, null)) {
            // Returns null when the Uri matches no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
