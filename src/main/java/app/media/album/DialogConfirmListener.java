package app.media.album;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog before applying the ringtone.
 */
public class DialogConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MusicAlbumAdapter fragment;
    public final AudioFileItem song;

    public DialogConfirmListener(MusicAlbumAdapter audioAndVideoRingFragment, Dialog dialog2, AudioFileItem musicFileDetail) {
        this.fragment = audioAndVideoRingFragment;
        this.dialog = dialog2;
        this.song = musicFileDetail;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // Type 2 is passed through to applyRingtone as is.
        MusicAlbumAdapter.applyRingtone(this.fragment, 2, this.song.path);
    }
}
