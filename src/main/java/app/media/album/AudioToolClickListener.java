/*
 * Handles a tap on a row of MusicAlbumAdapter by acting on the selected file according to the
 * static ListMusicActivity.audioAction. It stores the row position on the adapter, then picks
 * either an empty result intent or an intent for one tool activity, and adds the file path as the
 * musicpath extra. Result intents finish the hosting activity; the others are started on top of
 * it. The bitrate tool first checks the file extension.
 */
package app.media.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import common.util.ProgressDialogHolder;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioBitrateActivity;
import com.velvebex.videotomp3.activity.AudioConvertActivity;
import com.velvebex.videotomp3.activity.AudioCutActivity;
import com.velvebex.videotomp3.activity.AudioOmitActivity;
import com.velvebex.videotomp3.activity.AudioSpeedActivity;
import com.velvebex.videotomp3.activity.AudioSplitActivity;
import com.velvebex.videotomp3.activity.ReverseAudioActivity;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;

public class AudioToolClickListener implements View.OnClickListener {
    public final MusicAlbumAdapter fragment;
    public final int position;

    public AudioToolClickListener(MusicAlbumAdapter audioAndVideoRingFragment, int i) {
        this.fragment = audioAndVideoRingFragment;
        this.position = i;
    }

    public void onClick(View view) {
        // Recorded before any branch, so the adapter keeps the index even when the tap ends in a
        // toast or an unknown action.
        this.fragment.selectedIndex = this.position;
        Intent intent;
        // join and mix hand the chosen file back to the caller; the other tools open their own screen
        boolean returnResult = false;
        // audioAction must be non-null here, since equals is called on it.
        if (ListMusicActivity.audioAction.equals("join_audio")) {
            intent = new Intent();
            returnResult = true;
        } else if (ListMusicActivity.audioAction.equals("cut_audio")) {
            intent = new Intent(this.fragment.activity, AudioCutActivity.class);
        } else if (ListMusicActivity.audioAction.equals("convert_audio")) {
           intent = new Intent(this.fragment.activity, AudioConvertActivity.class);
        } else if (ListMusicActivity.audioAction.equals("omit_audio")) {
            intent = new Intent(this.fragment.activity, AudioOmitActivity.class);
        } else if (ListMusicActivity.audioAction.equals("split_audio")) {
           intent = new Intent(this.fragment.activity, AudioSplitActivity.class);
        } else if (ListMusicActivity.audioAction.equals("bitrate_audio")) {
            String k = ProgressDialogHolder.getExtension(((AudioFileItem) this.fragment.songs.get(this.position)).path);
            // Only the exact lowercase extensions mp3 and m4a open the bitrate screen.
            if (k.equals("mp3") || k.equals("m4a")) {
                intent = new Intent(this.fragment.activity, AudioBitrateActivity.class);
            } else {
                Activity activity = this.fragment.activity;
                AudioApp.showToast(activity, activity.getResources().getString(R.string.bitrate_error));
                // Returns before the extra is added, so nothing is started or finished.
                return;
            }
        } else if (ListMusicActivity.audioAction.equals("speed_audio")) {
            intent = new Intent(this.fragment.activity, AudioSpeedActivity.class);
        } else if (ListMusicActivity.audioAction.equals("reverse_audio")) {
           intent = new Intent(this.fragment.activity, ReverseAudioActivity.class);
        } else if (ListMusicActivity.audioAction.equals("mix_audio")) {
            intent = new Intent();
            returnResult = true;
        } else {
            // An action outside this chain does nothing beyond recording the index.
            return;
        }

        // Reads through selectedIndex, which holds the tapped position set above.
        intent.putExtra("musicpath", ((AudioFileItem) this.fragment.songs.get(this.fragment.selectedIndex)).path);

        if (returnResult) {
            // The caller reads "musicpath" from the result.
            this.fragment.activity.setResult(Activity.RESULT_OK, intent);
            // setResult comes before finish so the intent reaches the activity that started this
            // one for a result.
            this.fragment.activity.finish();
        } else {
            this.fragment.activity.startActivity(intent);
        }
    }
}
