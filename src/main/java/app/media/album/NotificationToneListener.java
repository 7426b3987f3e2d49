/*
 * Click handler on the album screen's tone dialog that makes the chosen AudioFileItem the
 * notification sound.
 */
package app.media.album;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;

/**
 * Sets the song as notification tone, dismissing the dialog first.
 */
public class NotificationToneListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MusicAlbumAdapter adapter;
    public final AudioFileItem song;

    public NotificationToneListener(MusicAlbumAdapter adapter, Dialog dialog, AudioFileItem song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // applyRingtone is a static method on MusicAlbumAdapter that takes the adapter as its
        // first argument; the song's file path is what it receives.
        MusicAlbumAdapter.applyRingtone(this.adapter, RingtoneManager.TYPE_NOTIFICATION, this.song.path);
    }
}
