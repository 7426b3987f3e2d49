/*
 * Opens the file-name dialog for the video cutter. A click first calls b_4.b(false) on the player
 * when one exists, then refuses with a toast when selectedMaxValue is zero. It builds the shared
 * enter_file_name_dialog with the video-to-mp3 icon and queries MediaStore video rows whose _data
 * equals the activity's videoPath. On a match it stores that cursor on the activity and prefills
 * the title plus a timestamp. It then wires ok to VideoCutterSaveListener and cancel to
 * ConfirmDismissListener.
 */
package app.listeners;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.VideoCutterActivity;

import app.media.util.AudioApp;

public class VideoCutterNameDialogListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterNameDialogListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VideoCutterActivity.getPlayer(activity) != null) {
            VideoCutterActivity.getPlayer(activity).b_4.b(false);
        }
        VideoCutterActivity videoCutterActivity = activity;
        // Both operands test selectedMaxValue, so this only rejects a cut whose end is zero.
        if (videoCutterActivity.selectedMaxValue == 0 && videoCutterActivity.selectedMaxValue == 0) {
            AudioApp.showToast(videoCutterActivity, videoCutterActivity.getResources().getString(R.string.select_range_error));
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // The dialog closes only through its own controls, not through a tap outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okText = dialog.findViewById(R.id.ok_text);
        TextView errorMessageText = dialog.findViewById(R.id.error_message_text);
        CustomEditText customEditText = dialog.findViewById(R.id.filename_edittext);
        ImageView cancelImage = dialog.findViewById(R.id.cancel_image);
        cancelImage.setOnClickListener(new ConfirmDismissListener(this, dialog));
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_videotomp3);
        videoCutterActivity = activity;
        // This projection fixes the column order: 1 is _data, 2 is title and 4 is duration. The
        // end-step listeners cap the end at column 4.
        Cursor videoCursor = videoCutterActivity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "title", "_size", "duration", "resolution"}, "_data = ?", new String[]{activity.videoPath}, " _id DESC");
        // If no row matches, no dialog opens and the screen keeps its cursor.
        if (!videoCursor.moveToFirst()) {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.fail_message));
            return;
        }
        // The cursor is stored only after moveToFirst succeeds, so the activity's videoCursor
        // points at the matched row when the ok listener runs.
        videoCutterActivity.videoCursor = videoCursor;
        customEditText.setText(AudioApp.appendTimestamp(activity.videoCursor.getString(2)));
        okText.setOnClickListener(new VideoCutterSaveListener(this, customEditText, errorMessageText, dialog));
        dialog.show();
    }
}
