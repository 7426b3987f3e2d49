/*
 * Handles the bitrate screen's action click. It checks the bitrate picked on the activity, looks
 * up the chosen audio file in the media store and opens a file-name dialog whose cancel and
 * confirm buttons go to BitrateDialogCancelListener and BitrateFileNameConfirmListener. The query
 * result is stored in activity.cursor and positioned on its first row. The confirm listener later
 * reads the title, duration and path from that row, so the cursor must stay there until the name
 * is confirmed.
 */
package app.listeners;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateClickListener implements View.OnClickListener
{
  public final AudioBitrateActivity activity;

  public AudioBitrateClickListener(AudioBitrateActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1)
  {
	  // selectedBitrate is written by AudioBitrateSeekBarListener from the seek bar progress, so 0
	  // means the bar is at zero or has not been moved.
	  if(activity.selectedBitrate == 0){
		  AudioApp.showToast(activity, activity.getResources().getString(R.string.no_bitrate_error));
	  }else if(activity.selectedBitrate == activity.bitrate){
		  AudioApp.showToast(activity, activity.getResources().getString(R.string.select_bitrate_error));


	  }else{
		  // getPlayer may give null; b_4.b(false) is called only on a player that exists, before
		  // the dialog is built.
		  if (AudioBitrateActivity.getPlayer(activity) != null)
			  AudioBitrateActivity.getPlayer(activity).b_4.b(false);
		  final Dialog mDialog = new Dialog(activity, R.style.NewDialog);
		  mDialog.setContentView(R.layout.enter_file_name_dialog);
		  mDialog.setCanceledOnTouchOutside(false);
		  mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		  TextView mOkText=(TextView) mDialog.findViewById(R.id.ok_text);
		  TextView mBitrateWarningText=(TextView) mDialog.findViewById(R.id.bitrate_warning_text);
		  mBitrateWarningText.setVisibility(View.VISIBLE);
		  ImageView mCancelImage=mDialog.findViewById(R.id.cancel_image);
		  ImageView mConvertImage=mDialog.findViewById(R.id.convert_image);
		  mConvertImage.setImageResource(R.drawable.ic_resizer);
		  
		  mCancelImage.setOnClickListener(new BitrateDialogCancelListener(this, mDialog));
		  final TextView mErrorMessage =(TextView) mDialog.findViewById(R.id.error_message_text);	  
		  final CustomEditText mFileNameEdit =(CustomEditText) mDialog.findViewById(R.id.filename_edittext);
		  
		  // The row whose DATA equals the path.
		  final String[] selection = { activity.musicPath };

		  activity.cursor= activity.managedQuery(
			  MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
			  new String[] { MediaStore.Audio.Media._ID,     

							  MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,      
							  MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,        
							  MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID,        
							  MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, 

							  MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER

			  }, MediaStore.Audio.Media.DATA +" = ?",

			  selection, " "+MediaStore.Audio.Media._ID+" DESC" /* sortOrder */);

		  // With _ID DESC the first row is the newest match; if nothing matches, no dialog opens.
		  if (!activity.cursor.moveToFirst()) {
			  AudioApp.showToast(activity, activity.getResources().getString(R.string.fail_message));
			  return;
		  }

		  // Column 1 of the projection is TITLE, so the suggested name is the track title passed
		  // through appendTimestamp.
		  mFileNameEdit.setText(AudioApp.appendTimestamp(activity.cursor.getString(1)));

		  mOkText.setOnClickListener(new BitrateFileNameConfirmListener(this, mFileNameEdit, mErrorMessage, mDialog));

		  mDialog.show();
	  } }
}
