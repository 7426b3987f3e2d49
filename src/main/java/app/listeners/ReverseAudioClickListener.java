/*
 * Opens the reverse screen's file-name dialog. It calls b_4.b(false) on any existing player,
 * builds the shared enter_file_name_dialog with the reverse icon, queries the media store for the
 * file at activity.musicPath and pre-fills the name from the row it finds. Unlike the bitrate and
 * split screens, no input is checked before the dialog opens. The result goes into
 * activity.cursor, which ReverseFileNameConfirmListener reads later, so it must still be on its
 * first row when the name is confirmed.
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
import com.velvebex.videotomp3.activity.ReverseAudioActivity;

public class ReverseAudioClickListener implements View.OnClickListener
{
  public final ReverseAudioActivity activity;

  public ReverseAudioClickListener(ReverseAudioActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1)
  {
	  if (ReverseAudioActivity.getPlayer(activity) != null)
		  ReverseAudioActivity.getPlayer(activity).b_4.b(false);
	  final Dialog mDialog = new Dialog(activity, R.style.NewDialog);
	  mDialog.setContentView(R.layout.enter_file_name_dialog);
	  // Touching outside does not close the dialog; only the cancel image or a confirm with a name
	  // closes it.
	  mDialog.setCanceledOnTouchOutside(false);
	  mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	  TextView mOkText=(TextView) mDialog.findViewById(R.id.ok_text);
	  
	  final TextView mErrorMessage =(TextView) mDialog.findViewById(R.id.error_message_text);	
	  final CustomEditText mFileNameEdit =(CustomEditText) mDialog.findViewById(R.id.filename_edittext);
	  ImageView mCancelImage=mDialog.findViewById(R.id.cancel_image);
	  ImageView mConvertImage=mDialog.findViewById(R.id.convert_image);
	  mConvertImage.setImageResource(R.drawable.ic_reverse);
	  
	  mCancelImage.setOnClickListener(new ReverseDialogCancelListener(this, mDialog));
	  
	  // The row whose DATA equals the path.
	  final String[] selection = { activity.musicPath };

	  // managedQuery ties the cursor's lifecycle to the activity.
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

	  // Column 1 of the projection is TITLE, so the suggestion is the track title passed through
	  // appendTimestamp.
	  mFileNameEdit.setText(AudioApp.appendTimestamp(activity.cursor.getString(1)));

	  mOkText.setOnClickListener(new ReverseFileNameConfirmListener(this, mFileNameEdit, mErrorMessage, mDialog));

	  mDialog.show();
  }
}
