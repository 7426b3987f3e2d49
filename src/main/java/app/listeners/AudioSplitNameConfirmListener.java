/*
 * Confirm handler for the split dialog's two file-name fields. It checks the first name, then the
 * second, and shows the error of the first empty field only. When both are filled it dismisses the
 * dialog and builds the split progress intent on the split activity. The intent carries the names,
 * the chosen split position and the song data from the cursor. It then calls playOrShowAd,
 * reaching the activity through the outer AudioSplitClickListener.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioShowSplitProgressActivity;
import com.velvebex.videotomp3.activity.AudioSplitActivity;

import app.media.util.AudioApp;

public class AudioSplitNameConfirmListener implements View.OnClickListener {
    public final CustomEditText firstInput;
    public final CustomEditText secondInput;
    public final TextView firstErrorView;
    public final TextView secondErrorView;
    public final Dialog dialog;
    public final AudioSplitClickListener outer;

    public AudioSplitNameConfirmListener(AudioSplitClickListener splitNameDialogListener, CustomEditText firstNameEdit, CustomEditText secondNameEdit, TextView firstErrorText, TextView secondErrorText, Dialog dialog) {
        this.outer = splitNameDialogListener;
        this.firstInput = firstNameEdit;
        this.secondInput = secondNameEdit;
        this.firstErrorView = firstErrorText;
        this.secondErrorView = secondErrorText;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        String enterFirstName = firstInput.getText().toString();
        String enterSecondName = secondInput.getText().toString();
        // Validation stops at the first empty field, so with both fields empty only the first
        // error shows until that name is entered.
        if (enterFirstName.isEmpty()) {
            firstErrorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(firstInput, firstErrorView);
        } else if (enterSecondName.isEmpty()) {
            secondErrorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(secondInput, secondErrorView);
        } else {
            dialog.dismiss();
            outer.activity.intent = new Intent(outer.activity, AudioShowSplitProgressActivity.class);
            outer.activity.intent.putExtra("from_where", "split_audio");
            outer.activity.intent.putExtra("file_name1", enterFirstName);
            outer.activity.intent.putExtra("file_name2", enterSecondName);
            // splitPosition is the value last written by the split seek listener, equal to the
            // bar's progress at that moment.
            outer.activity.intent.putExtra("split_duration", outer.activity.splitPosition);
            // getInt and getString read the cursor's current row, so it must still be positioned
            // on the song being split; columns 4, 8 and 1 feed the duration, input and name
            // extras.
            outer.activity.intent.putExtra("total_song_duration", outer.activity.cursor.getInt(4));
            outer.activity.intent.putExtra("input_file", outer.activity.cursor.getString(8));
            outer.activity.intent.putExtra("song_name", outer.activity.cursor.getString(1));
            AudioSplitActivity.playOrShowAd(outer.activity);
        }
    }
}
