/*
 * Builds and shows the file-name dialog for the speed screen. On a click it first calls
 * b_4.b(false) on the player if one exists. It then fills the shared enter_file_name_dialog layout
 * with the speed icon and looks up the selected song in the MediaStore audio table by its path.
 * That row's title, with a timestamp appended, prefills the name. The cancel control closes the
 * dialog, and the ok control hands the name to SpeedFileSaveListener.
 */
package app.listeners;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioSpeedActivity;

import app.media.util.AudioApp;

public class AudioSpeedNameDialogListener implements View.OnClickListener {

    public final AudioSpeedActivity activity;

    public AudioSpeedNameDialogListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AudioSpeedActivity.getPlayer(activity) != null) {
            AudioSpeedActivity.getPlayer(activity).b_4.b(false);
        }
        Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // The window layout is set after setContentView, so the dialog spans the full width and
        // wraps its height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okText = dialog.findViewById(R.id.ok_text);
        TextView errorMessageText = dialog.findViewById(R.id.error_message_text);
        CustomEditText customEditText = dialog.findViewById(R.id.filename_edittext);
        ImageView cancelImage = dialog.findViewById(R.id.cancel_image);
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_speed);
        cancelImage.setOnClickListener(new SpeedNameDialogCancelListener(this, dialog));
        // The result is stored on activity.cursor, which SpeedFileSaveListener later reads for
        // column 8 (_data) and column 4 (duration). managedQuery ties the cursor to the activity's
        // lifecycle.
        activity.cursor = activity.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "artist", "album", "duration", "track", "artist_id", "album_id", "_data", "year", "composer"}, "_data = ?", new String[]{activity.songpath}, " _id DESC");
        // If no row matches, no dialog opens.
        if (!activity.cursor.moveToFirst()) {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.fail_message));
            return;
        }
        customEditText.setText(AudioApp.appendTimestamp(activity.cursor.getString(1)));
        okText.setOnClickListener(new SpeedFileSaveListener(this, customEditText, errorMessageText, dialog));
        dialog.show();
    }
}
