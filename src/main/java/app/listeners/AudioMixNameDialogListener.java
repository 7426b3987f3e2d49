/*
 * Click handler on the mix preview screen that stops preview playback and opens the file-name
 * dialog. It releases both preview players and inflates the dialog. It pre-fills the name from the
 * first selected song's title. It then wires the cancel image to MixDialogDismissListener and the
 * OK text to AudioMixNameConfirmListener, passing itself so they can reach the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioMixActivity;
import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

import app.media.util.AudioApp;

/**
 * 命名音频名称 对话框
 */
public class AudioMixNameDialogListener implements View.OnClickListener {
    public final AudioMixPreviewActivity activity;

    public AudioMixNameDialogListener(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each player goes through stop, reset and release and is then set to null, so a later tap
        // skips the block instead of touching a released player.
        if (AudioMixPreviewActivity.getFirstPlayer(activity) != null) {
            AudioMixPreviewActivity.getFirstPlayer(activity).stop();
            AudioMixPreviewActivity.getFirstPlayer(activity).reset();
            AudioMixPreviewActivity.getFirstPlayer(activity).release();
            AudioMixPreviewActivity.setFirstPlayer(activity, null);
        }
        if (AudioMixPreviewActivity.getSecondPlayer(activity) != null) {
            AudioMixPreviewActivity.getSecondPlayer(activity).stop();
            AudioMixPreviewActivity.getSecondPlayer(activity).reset();
            AudioMixPreviewActivity.getSecondPlayer(activity).release();
            AudioMixPreviewActivity.setSecondPlayer(activity, null);
        }
        Dialog nameDialog = new Dialog(activity, R.style.NewDialog);
        nameDialog.setContentView(R.layout.enter_file_name_dialog);
        // Taps outside the dialog do not close it, so it closes through its own buttons.
        nameDialog.setCanceledOnTouchOutside(false);

        // Setting the layout after setContentView stretches the window to full width, while its
        // height follows the content.
        nameDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView okText = nameDialog.findViewById(R.id.ok_text);
        TextView errorMessageText = nameDialog.findViewById(R.id.error_message_text);
        CustomEditText nameInput = nameDialog.findViewById(R.id.filename_edittext);
        ImageView cancelImage = nameDialog.findViewById(R.id.cancel_image);
        ImageView okImage = nameDialog.findViewById(R.id.convert_image);
        // The layout's confirm image is set to the mixer icon for this flow.
        okImage.setImageResource(R.drawable.ic_mixer);
        cancelImage.setOnClickListener(new MixDialogDismissListener(this, nameDialog));
        // The default name comes from appendTimestamp on selectedSongs.get(0).title, so the static
        // list must not be empty when this runs.
        nameInput.setText(AudioApp.appendTimestamp(AudioMixActivity.selectedSongs.get(0).title));
        okText.setOnClickListener(new AudioMixNameConfirmListener(this, nameInput, errorMessageText, nameDialog));
        nameDialog.show();
    }
}
