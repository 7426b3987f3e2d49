/*
 * Checks the home screen's navigation. Each tile must start the expected screen with the expected
 * extra, the share tile must build a plain-text send intent, and the rate action must show a toast
 * when no activity can open the store link. The tests read intents from Robolectric's
 * started-activity queue instead of really launching them.
 */
package com.velvebex.videotomp3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.SampleMedia;
import app.util.AppConstants;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;
import com.velvebex.videotomp3.videoalbum.ListVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void eachTileStartsItsScreen() {
        SampleMedia.registerMediaStore();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each row holds a view id, the screen class it must start, an extra key, and that extra's
        // expected value. A null key means the intent must carry no extras at all.
        Object[][] tiles = {
                {R.id.AudioCutter, ListMusicActivity.class, "song_key", "cut_audio"},
                {R.id.AudioBitrate, ListMusicActivity.class, "song_key", "bitrate_audio"},
                {R.id.AudioConverter, ListMusicActivity.class, "song_key", "convert_audio"},
                {R.id.AudioOmit, ListMusicActivity.class, "song_key", "omit_audio"},
                {R.id.AudioReverse, ListMusicActivity.class, "song_key", "reverse_audio"},
                {R.id.AudioSpeed, ListMusicActivity.class, "song_key", "speed_audio"},
                {R.id.AudioSplit, ListMusicActivity.class, "song_key", "split_audio"},
                {R.id.ExtractAudio, ListVideoActivity.class, "video_key", "video_to_audio"},
                {R.id.AudioSaveFile, SaveAudioFileActivity.class, "show_type", "audio"},
                {R.id.AudioJoiner, AudioJoinActivity.class, null, null},
                {R.id.AudioMixer, AudioMixActivity.class, null, null},
        };
        for (Object[] tile : tiles) {
            // performClick returns true only if the view has a click listener.
            assertTrue(activity.findViewById((Integer) tile[0]).performClick());
            // Taking the intent removes it from the queue, so each loop sees only its own tile's
            // intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            if (tile[2] != null) {
                assertEquals(tile[3], started.getStringExtra((String) tile[2]));
            } else {
                assertNull(started.getExtras());
            }
        }

        activity.findViewById(R.id.ShareApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is share_string followed directly by the app URL.
        assertEquals(activity.getString(R.string.share_string) + AppConstants.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateWithoutStoreAppShowsUnableMarket() {
        SampleMedia.registerMediaStore();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs any posted startup work before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        // no app on the device takes the store link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertTrue(activity.toolbar.getMenu().performIdentifierAction(R.id.action_rate, 0));

        // The failed start leaves nothing in the queue; the screen reports it with the
        // unablemarket toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.unablemarket), ShadowToast.getTextOfLatestToast());
    }
}
