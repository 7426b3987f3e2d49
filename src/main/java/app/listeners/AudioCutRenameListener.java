/*
 * Click handler for the audio cut's name dialog: it checks the typed file name and either shows an
 * error or closes the dialog and starts the cut with that name.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutRenameListener implements View.OnClickListener {

    public final AudioCutActivity activity;
    public final Dialog dialog;
    public final CustomEditText nameInput;
    public final TextView errorView;

    public AudioCutRenameListener(AudioCutActivity audioCutActivity, CustomEditText customEditText, TextView textView, Dialog dialog) {
        this.activity = audioCutActivity;
        this.nameInput = customEditText;
        this.errorView = textView;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick( View view) {
        String fileName = this.nameInput.getText().toString();
        // Only a name with no characters at all is rejected; whitespace counts as a name. The
        // dialog stays open, the error view is shown and tied to the input through linkTextToView.
        if (fileName.isEmpty()) {
            this.errorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(this.nameInput, this.errorView);
            return;
        }
        // Dismissal comes first, so the dialog is already closed while cutAudio works with the
        // name.
        dialog.dismiss();
        activity.cutAudio(fileName);
    }
}
