/*
 * Confirms the reverse dialog. An empty name shows the linked error text. Otherwise the dialog
 * closes, and an Intent for ShowAudioProgressActivity is built on the activity and handed on
 * through ReverseAudioActivity.playOrShowAd.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.ReverseAudioActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

public class ReverseFileNameConfirmListener implements View.OnClickListener
{
  public final CustomEditText fileNameEdit;
  public final TextView errorText;
  public final ReverseAudioClickListener owner;
  public final Dialog dialog;
  public ReverseFileNameConfirmListener(ReverseAudioClickListener owner, CustomEditText editText, TextView errorText, Dialog dialog)
  {
    this.owner=owner;
    fileNameEdit = editText;
    this.errorText = errorText;
    this.dialog = dialog;
	
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onClick(View p1)
  {
	// The field text is used as it is; only the empty string is refused, so a name made of spaces
	// passes.
	String fileName = fileNameEdit.getText().toString();
    if (fileName.isEmpty()) {
      // The error text is shown and linked to the empty field.
      errorText.setVisibility(View.VISIBLE);
      AudioApp.linkTextToView(fileNameEdit,errorText);
    } else {

	  dialog.dismiss();
		
      // The intent is stored on activity.intent rather than started here, and starting it is left
      // to the activity.
      owner.activity.intent=new Intent(owner.activity, ShowAudioProgressActivity.class);
      owner.activity.intent.putExtra("from_where","reverse_audio");
      owner.activity.intent.putExtra("file_name",fileName);
      // Columns 8 and 4 are DATA and DURATION in the projection built by
      // ReverseAudioClickListener, read from the row that listener moved to.
      owner.activity.intent.putExtra("input_file_path",owner.activity.cursor.getString(8));
      owner.activity.intent.putExtra("song_duration",owner.activity.cursor.getInt(4));
      
      ReverseAudioActivity.playOrShowAd(owner.activity);

    }
  }
}
