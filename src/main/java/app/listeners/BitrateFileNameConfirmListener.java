/*
 * Confirms the bitrate dialog. An empty name shows the error text. Otherwise the dialog closes,
 * and an Intent for ShowAudioProgressActivity is built on the activity and handed on through
 * AudioBitrateActivity.showAdThenLaunch.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioBitrateActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

public class BitrateFileNameConfirmListener implements View.OnClickListener
{
  public final CustomEditText fileNameEdit;
  public final TextView errorText;
  public final AudioBitrateClickListener owner;
  public final Dialog dialog;
  public BitrateFileNameConfirmListener(AudioBitrateClickListener owner, CustomEditText editText, TextView errorText, Dialog dialog)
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
	String fileName = fileNameEdit.getText().toString();
    // Only the empty string is refused; a name made of spaces passes unchanged into the intent.
    if (fileName.isEmpty()) {
      errorText.setVisibility(View.VISIBLE);
      AudioApp.linkTextToView(fileNameEdit,errorText);
    } else {

	  dialog.dismiss();
		
      // The intent is stored on activity.intent rather than started here, and starting it is left
      // to the activity.
      owner.activity.intent=new Intent(owner.activity, ShowAudioProgressActivity.class);
      owner.activity.intent.putExtra("from_where","bitrate_audio");
      owner.activity.intent.putExtra("file_name",fileName);
      // Columns 8 and 4 are DATA and DURATION in the projection built by
      // AudioBitrateClickListener, read from the row that listener moved to.
      owner.activity.intent.putExtra("input_file_path",owner.activity.cursor.getString(8));
      // The bitrate sent is rangeSeekBar's progress at the moment of confirmation.
      owner.activity.intent.putExtra("selected_bitrate",owner.activity.rangeSeekBar.getProgress());
      owner.activity.intent.putExtra("song_duration",owner.activity.cursor.getInt(4));

      AudioBitrateActivity.showAdThenLaunch(owner.activity);

    }
  }
}
