/*
 * Confirm handler for the join flow's file-name dialog. An empty name shows the error view and
 * leaves the dialog open. A non-empty name dismisses the dialog, builds the progress-screen intent
 * on the activity and then hands off to AudioJoinActivity.showAdOrStart.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioJoinActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

import app.media.util.AudioApp;

public class AudioJoinConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CustomEditText input;
    public final TextView errorView;
    public final AudioJoinActivity activity;

    public AudioJoinConfirmListener(AudioJoinActivity activity, CustomEditText input, TextView errorView, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.errorView = errorView;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        String enterName = input.getText().toString();
        // Only a completely empty string is rejected; a name of spaces passes this check.
        if (enterName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(input, errorView);
        } else {
            dialog.dismiss();
            // The intent is kept in the activity's launchIntent field rather than started here;
            // starting it is left to the call at the end.
            activity.launchIntent = new Intent(activity, ShowAudioProgressActivity.class);
            activity.launchIntent.putExtra("from_where", "join_audio");
            activity.launchIntent.putExtra("file_name", enterName);
            // The input format is taken from the first selected song's path only, so selectedSongs
            // must hold at least one item or get(0) throws.
            activity.launchIntent.putExtra("input_file_formate", common.util.ProgressDialogHolder.getExtension(AudioJoinActivity.selectedSongs.get(0).path));
            AudioJoinActivity.showAdOrStart(activity);
        }
    }
}
