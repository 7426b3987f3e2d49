/*
 * Exercises the saved-files screen. Each test registers generated tones in the app's tool folders
 * and the fake media store, then opens the screen on a tab position. list waits for a tab's
 * loading task and layout, and rowMenu opens the first row's popup and picks an item. Tests cover
 * tab layout and preview, rename, delete, and setting a notification sound, which needs the
 * write-settings app-op. settle runs queued main-looper work after each user action, because
 * dialogs and list updates land asynchronously.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.SampleMedia;
import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaveAudioFileActivityTest {
    /**
     * The Robolectric application context, used for the content resolver, the app-op mode and the
     * ringtone settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void opensOnSplitTabAndListsEachToolsFiles() {
        SampleMedia.registerMediaStore();
        File cut = sample(AudioApp.cutDirPath, "cut");
        File split = sample(AudioApp.splitDirPath, "split");
        SampleMedia.register(cut);
        SampleMedia.register(split);

        // as the split progress screen opens it
        SaveAudioFileActivity activity = open(4);

        assertEquals(4, activity.viewPager.getCurrentItem());
        // Ten tabs, with cut at index 1 and split at index 4.
        assertEquals(10, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.split), activity.tabLayout.getTabAt(4).getText().toString());
        assertEquals(activity.getString(R.string.cut), activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(title(split), rowTitle(list(activity, 4), 0));

        ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView cutList = list(activity, 1);
        // Only the cut file belongs on the cut tab; the split file must not appear there.
        assertEquals(1, cutList.getAdapter().getItemCount());
        assertEquals(title(cut), rowTitle(cutList, 0));

        // a tap on the row plays it in the preview
        cutList.getChildAt(0).findViewById(R.id.cell_layout).performClick();
        SampleMedia.assertPreview(activity, cut);
    }

    @Test
    public void renameChangesRowAndStoreTitle() {
        SampleMedia.registerMediaStore();
        // register returns the store row's Uri, which is queried again after the rename.
        Uri row = SampleMedia.register(sample(AudioApp.cutDirPath, "old"));
        SaveAudioFileActivity activity = open(1);
        RecyclerView list = list(activity, 1);

        rowMenu(list, R.id.rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.filename_edittext);
        name.setText("");
        // OK with an empty name must show the error and leave the dialog open.
        dialog.findViewById(R.id.ok_text).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_message_text).getVisibility());
        assertTrue(dialog.isShowing());

        name.setText("renamed song");
        dialog.findViewById(R.id.ok_text).performClick();
        // The rename and the list refresh run on the main looper, so they need to run before
        // checking.
        settle();

        assertFalse(dialog.isShowing());
        assertEquals("renamed song", rowTitle(list, 0));
        try (Cursor cursor = context.getContentResolver().query(row, new String[]{"title"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The new title must reach the store row too, not just the list.
            assertEquals("renamed song", cursor.getString(0));
        }
    }

    @Test
    public void deleteRemovesFileRowAndListItem() {
        SampleMedia.registerMediaStore();
        File file = sample(AudioApp.cutDirPath, "gone");
        Uri row = SampleMedia.register(file);
        SaveAudioFileActivity activity = open(1);
        RecyclerView list = list(activity, 1);

        rowMenu(list, R.id.action_delete);
        // The delete asks for confirmation, and OK carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text).performClick();
        settle();

        assertFalse(file.exists());
        try (Cursor cursor = context.getContentResolver().query(row, null, null, null, null)) {
            // The store row is gone, so the query on its Uri returns no rows.
            assertEquals(0, cursor.getCount());
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        View page = (View) list.getParent();
        // An empty list shows the page's no-data view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_relative).getVisibility());
    }

    @Test
    public void setAsNotificationNeedsWriteSettingsThenSetsTheDefaultSound() {
        SampleMedia.registerMediaStore();
        Uri row = SampleMedia.register(sample(AudioApp.cutDirPath, "tone"));
        SaveAudioFileActivity activity = open(1);
        RecyclerView list = list(activity, 1);

        // not yet allowed to write system settings: the settings screen opens, nothing is set
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        rowMenu(list, R.id.set_as);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_notificationtone).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals("package:" + context.getPackageName(), asked.getDataString());
        // The refusal must not have set any default notification sound.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));

        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        rowMenu(list, R.id.set_as);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_as_notificationtone).performClick();
        settle();

        // Once allowed, the row's own Uri becomes the default notification sound.
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
    }

    private File sample(String dir, String name) {
        // The nanoTime suffix gives each sample a distinct name, so files from earlier tests in
        // these folders do not collide with it.
        return SampleMedia.tone(new File(dir, name + System.nanoTime() + ".mp3"), 1, 440);
    }

    private static String title(File file) {
        // Strips the extension: "cut123.mp3" gives "cut123". The samples always end in ".mp3", so
        // a dot is always found.
        return file.getName().substring(0, file.getName().lastIndexOf('.'));
    }

    private static SaveAudioFileActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAudioFileActivity.class)
                .putExtra("show_type", "audio").putExtra("fragment_postion", tab);
        return Robolectric.buildActivity(SaveAudioFileActivity.class, intent).setup().get();
    }

    /** The list of a tab once its loading task has filled it and it is laid out. */
    private static RecyclerView list(SaveAudioFileActivity activity, int tab) {
        settle();
        // The page view comes from the pager adapter's fragment list at the tab's index.
        View page = ((SaveAudioFileActivity.SectionsPagerAdapter) activity.viewPager.getAdapter()).fragments.get(tab).getView();
        RecyclerView list = page.findViewById(R.id.join_audio_list);
        // The adapter is set only when the tab's loading task finishes.
        SampleMedia.idleUntil(() -> list.getAdapter() != null);
        // Another pass lays the rows out, so getChildAt can find them.
        settle();
        return list;
    }

    private static String rowTitle(RecyclerView list, int position) {
        // The position is a child index among laid-out rows, which matches list order here because
        // the list is not scrolled.
        return ((TextView) list.getChildAt(position).findViewById(R.id.song_name)).getText().toString();
    }

    /** Opens the first row's menu and picks an item, as a user does. */
    private static void rowMenu(RecyclerView list, int item) {
        list.getChildAt(0).findViewById(R.id.menu_layout).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the item's handler as if the user had chosen it.
        menu.getMenu().performIdentifierAction(item, 0);
        settle();
    }

    private void setWriteSettings(int mode) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Sets the write-settings app-op mode for this app's uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    /** Lets pending messages and layout frames run. */
    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs everything due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
