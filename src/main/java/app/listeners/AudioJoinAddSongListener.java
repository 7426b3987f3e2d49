/*
 * Starts the song picker from the join screen so that another track can be added to the list being
 * joined.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velvebex.videotomp3.activity.AudioJoinActivity;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;

/**
 * Opens the music picker tagged "join_audio", and the result returns under requestCode.
 */
public class AudioJoinAddSongListener implements View.OnClickListener {

    public final AudioJoinActivity activity;

    public AudioJoinAddSongListener(AudioJoinActivity audioJoinActivity) {
        this.activity = audioJoinActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ListMusicActivity.class);
        intent.putExtra("song_key", "join_audio");
        // The result comes back to the activity's onActivityResult with this same requestCode.
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
