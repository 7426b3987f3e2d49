/*
 * Save button of the video cutter's name dialog. It checks the typed name, then fills the
 * activity's launchIntent for ShowVideoProgressActivity with the name, the selected range, the
 * input path and the chosen output format, and finally calls showAdOrLaunch. It reaches the
 * activity through the parent name-dialog listener.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.ShowVideoProgressActivity;
import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterSaveListener implements View.OnClickListener {

    public final VideoCutterNameDialogListener parent;
    public final Dialog dialog;
    public final CustomEditText nameInput;
    public final TextView errorView;

    public VideoCutterSaveListener(VideoCutterNameDialogListener videoCutterNameDialog, CustomEditText customEditText, TextView textView, Dialog dialog) {
        this.parent = videoCutterNameDialog;
        this.nameInput = customEditText;
        this.errorView = textView;
        this.dialog = dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        String fileName = this.nameInput.getText().toString();
        // An empty name keeps the dialog open and shows the error view tied to the input.
        if (fileName.isEmpty()) {
            this.errorView.setVisibility(View.VISIBLE);
            AudioApp.linkTextToView(this.nameInput, this.errorView);
            return;
        }
        dialog.dismiss();
        // A fresh intent replaces any earlier one, so a repeated save carries no extras left over
        // from before.
        parent.activity.launchIntent = new Intent(parent.activity, ShowVideoProgressActivity.class);
        parent.activity.launchIntent.putExtra("from_where", "video_to_audio");
        parent.activity.launchIntent.putExtra("file_name", fileName);
        parent.activity.launchIntent.putExtra("min_value", parent.activity.rangeSeekbar.getSelectedMinValue().intValue());
        parent.activity.launchIntent.putExtra("max_value", parent.activity.rangeSeekbar.getSelectedMaxValue().intValue());
        parent.activity.launchIntent.putExtra("input_file_path", parent.activity.videoPath);
        // The extension is looked up by the adapter's selectedIndex, which must be a valid index
        // into audioFormats.
        parent.activity.launchIntent.putExtra("convert_extension_type", parent.activity.audioFormats[parent.activity.audioTypeAdapter.selectedIndex]);
        // video_duration is the length of the selection, for example min 12000 and max 47000 give
        // 35000, in the seekbar's units.
        parent.activity.launchIntent.putExtra("video_duration", parent.activity.rangeSeekbar.getSelectedMaxValue().intValue() - parent.activity.rangeSeekbar.getSelectedMinValue().intValue());
        // The intent is stored on the activity, not started here; only showAdOrLaunch is called
        // afterwards.
        VideoCutterActivity.showAdOrLaunch(parent.activity);
    }
}
