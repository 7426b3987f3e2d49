/*
 * Ties one track and its open dialog to the adapter's setAsRingtone, so the notification option
 * hands the track's file over as a notification tone; the tone type is the only difference from
 * the alarm and ringtone listeners.
 */
package app.audio.adapters;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;

import app.media.model.AudioTrack;

/**
 * Set as notification tone: dismisses the dialog, then calls setAsRingtone with TYPE_NOTIFICATION
 * and song.data.
 */
public class NotificationToneClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final AudioTrack song;

    public NotificationToneClickListener(SongListAdapter adapter, Dialog dialog, AudioTrack song){
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.setAsRingtone(RingtoneManager.TYPE_NOTIFICATION, song.data);
    }
}
