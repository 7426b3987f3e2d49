/*
 * Handles the ok control of the speed screen's name dialog. Given a non-empty name, it closes the
 * dialog and builds an Intent for ShowAudioProgressActivity on the activity's i field, tagged
 * speed_audio. It fills that intent with the name, the source path, pitch, tempo and duration. It
 * then calls showAdThenLaunch, which reaches the prepared intent through that shared field.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioSpeedActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

import app.media.util.AudioApp;

public class SpeedFileSaveListener implements View.OnClickListener {

    public final AudioSpeedNameDialogListener owner;
    public final CustomEditText nameEditText;

    public final TextView errorView;

    public final Dialog dialog;

    public SpeedFileSaveListener(AudioSpeedNameDialogListener audioSpeedNameDialogListener, CustomEditText customEditText, TextView textView, Dialog dialog) {
        this.owner = audioSpeedNameDialogListener;
        this.nameEditText = customEditText;
        this.errorView = textView;
        this.dialog = dialog;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
        // Whitespace counts as a name, so a name made only of spaces passes this check.
        String fileName = nameEditText.getText().toString();
        // An empty name keeps the dialog open and shows the error view instead.
        if (fileName.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(nameEditText, errorView);
            return;
        }
        dialog.dismiss();
        AudioSpeedActivity activity = owner.activity;
        activity.i = new Intent(activity, ShowAudioProgressActivity.class);
        owner.activity.i.putExtra("from_where", "speed_audio");
        owner.activity.i.putExtra("file_name", fileName);
        // cursor is the row that AudioSpeedNameDialogListener queried: column 8 is _data, the
        // source file path, and column 4 is duration.
        owner.activity.i.putExtra("input_file_path", owner.activity.cursor.getString(8));
        owner.activity.i.putExtra("pitch", AudioSpeedActivity.getPitch(owner.activity));
        owner.activity.i.putExtra("tempo", AudioSpeedActivity.getSpeed(owner.activity));
        owner.activity.i.putExtra("song_duration", owner.activity.cursor.getInt(4));
        // All extras must be on i before this call.
        AudioSpeedActivity.showAdThenLaunch(owner.activity);
    }
}
