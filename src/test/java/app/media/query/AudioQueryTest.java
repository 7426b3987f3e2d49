/*
 * Tests AudioQuery.getTracksByPath against the media-store provider that SampleMedia registers. It
 * writes two-second tones into the app's folders and into a temporary folder and registers them as
 * the scanner would. The first test checks that only the rows of the asked folder come back. The
 * second checks that an artist id too big for an int keeps its value.
 */
package app.media.query;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;

import app.SampleMedia;
import app.media.model.AudioTrack;
import app.media.util.AudioApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioQueryTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void listsTheTracksOfOneFolderOnly() {
        SampleMedia.registerMediaStore();
        // Each of the three tones sits in a different folder, and only this one is under the cut
        // folder.
        File cut = SampleMedia.tone(new File(AudioApp.cutDirPath, "a.mp3"), 2, 440);
        SampleMedia.register(cut);
        SampleMedia.register(SampleMedia.tone(new File(AudioApp.splitDirPath, "b.mp3"), 2, 440));
        // The temporary folder lies outside the app's folders, but it is still registered in the
        // same audio table.
        SampleMedia.register(SampleMedia.tone(new File(temp.getRoot(), "c.mp3"), 2, 440));

        List<AudioTrack> tracks = AudioQuery.getTracksByPath(RuntimeEnvironment.getApplication(), AudioApp.cutDirPath);

        // b, in the split folder, and c, in the temporary folder, must both be left out.
        assertEquals(1, tracks.size());
        // register sets the title to the file name without its extension, so "a.mp3" gives "a".
        assertEquals("a", tracks.get(0).title);
        assertEquals(cut.getAbsolutePath(), tracks.get(0).data);
    }

    @Test
    public void keepsAnArtistIdPastTheIntRange() {
        SampleMedia.registerMediaStore();
        Uri row = SampleMedia.register(SampleMedia.tone(new File(AudioApp.reverseDirPath, "d.mp3"), 2, 440));
        ContentValues values = new ContentValues();
        // 5,000,000,000 is more than Integer.MAX_VALUE (2,147,483,647), so a column read as an int
        // could not give it back.
        values.put("artist_id", 5_000_000_000L);
        RuntimeEnvironment.getApplication().getContentResolver().update(row, values, null, null);

        List<AudioTrack> tracks = AudioQuery.getTracksByPath(RuntimeEnvironment.getApplication(), AudioApp.reverseDirPath);

        assertEquals(5_000_000_000L, tracks.get(0).artistId);
    }
}
