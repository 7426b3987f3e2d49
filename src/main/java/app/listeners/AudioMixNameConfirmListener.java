/*
 * Confirm handler for the mix name dialog. An empty name shows the error view and keeps the dialog
 * open. A non-empty name closes it and builds the progress-screen intent on the preview activity
 * from the name, both volumes and a length choice. It then calls showInterstitialOrLaunch and
 * reaches the activity through the outer dialog listener.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

import app.media.util.AudioApp;

public class AudioMixNameConfirmListener implements View.OnClickListener {
    public final CustomEditText input;
    public final TextView errorView;
    public final Dialog dialog;
    /**
     * The dialog listener that created this handler; its activity field is the preview screen
     * whose controls and myIntent are used.
     */
    public final AudioMixNameDialogListener outer;

    public AudioMixNameConfirmListener(AudioMixNameDialogListener audioMixNameDialogListener, CustomEditText nameInput, TextView nameErrorView, Dialog dialog) {
        this.outer = audioMixNameDialogListener;
        this.input = nameInput;
        this.errorView = nameErrorView;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        String enterName = input.getText().toString();
        // Only a completely empty string is rejected, so a name made of spaces is accepted.
        if (enterName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(input, errorView);
        } else {
            dialog.dismiss();
            String audioType;
            // The longer check runs last and wins. Shorter checked alone gives "short", neither
            // checked gives "long", and both checked gives "long".
            if (outer.activity.shorterOption.isChecked())
                audioType = "short";
            else
                audioType = "long";
            if (outer.activity.longerOption.isChecked())
                audioType = "long";

            outer.activity.myIntent = new Intent(outer.activity, ShowAudioProgressActivity.class);
            outer.activity.myIntent.putExtra("from_where", "mix_audio");
            outer.activity.myIntent.putExtra("file_name", enterName);
            // Each volume is derived by the activity's progressToVolume from its own seek bar, so
            // the two tracks keep separate levels.
            outer.activity.myIntent.putExtra("first_volume", outer.activity.progressToVolume(outer.activity.seekBar_first));
            outer.activity.myIntent.putExtra("second_volume", outer.activity.progressToVolume(outer.activity.seekBar_second));
            outer.activity.myIntent.putExtra("audio_type", audioType);
            // The intent must be fully built before this call, since the activity starts it from
            // myIntent.
            AudioMixPreviewActivity.showInterstitialOrLaunch(outer.activity);
        }
    }
}
