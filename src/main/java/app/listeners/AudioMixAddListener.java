/*
 * Add button handler for the mix screen. With two songs already selected it shows the max-song
 * toast. Otherwise it opens the music list picker and expects a result back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioMixActivity;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;

import app.media.util.AudioApp;

public class AudioMixAddListener implements View.OnClickListener {
    public final AudioMixActivity activity;

    public AudioMixAddListener(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a size of exactly 2 shows the alert; any other size opens the picker.
        if (AudioMixActivity.selectedSongs.size() == 2) {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.max_song_alert));
        } else {
            Intent songIntent = new Intent(activity, ListMusicActivity.class);
            // The key tells the picker which flow asked for it; the result comes back under
            // requestCode.
            songIntent.putExtra("song_key", "mix_audio");
            activity.startActivityForResult(songIntent, activity.requestCode);
        }
    }
}
