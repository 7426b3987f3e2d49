/*
 * Handles the split screen's action click. It checks the chosen split point against both ends of
 * the track, looks up the file in the media store and opens a two-field file-name dialog, one name
 * for each output part. The new cursor replaces activity.cursor only once it is positioned on a
 * row. AudioSplitNameConfirmListener receives both fields and both error texts, and
 * SplitDialogDismissListener handles cancel.
 */
package app.listeners;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitClickListener implements View.OnClickListener
{
  public final AudioSplitActivity activity;

  public AudioSplitClickListener(AudioSplitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1)
  {
		// Position 0 and a position equal to column 4 of the current activity.cursor (DURATION in
		// the projection used below) are both refused, each with its own message. The end check
		// needs activity.cursor to already be on a row.
		if(activity.splitPosition == 0){
			AudioApp.showToast(activity, activity.getResources().getString(R.string.split_error));
		}else if(activity.splitPosition == activity.cursor.getInt(4)){
			AudioApp.showToast(activity, activity.getResources().getString(R.string.split_error_end));
		}else{
			// b_4.b(false) is called only when getPlayer returns a player.
			if (AudioSplitActivity.getPlayer(activity) != null)
				AudioSplitActivity.getPlayer(activity).b_4.b(false);
			final Dialog mDialog = new Dialog(activity, R.style.NewDialog);
			mDialog.setContentView(R.layout.enter_file_name_dialog);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// The enter_file_name_dialog layout is shared with the bitrate and reverse screens,
			// and only this screen shows the second name row, for the second output file.
			LinearLayout mFileLinear2=(LinearLayout) mDialog.findViewById(R.id.file_name_2_linear);
			mFileLinear2.setVisibility(View.VISIBLE);

			TextView mOkText=(TextView) mDialog.findViewById(R.id.ok_text);
			ImageView mCancelImage=mDialog.findViewById(R.id.cancel_image);
			ImageView mConvertImage=mDialog.findViewById(R.id.convert_image);
			mConvertImage.setImageResource(R.drawable.ic_split);

			mCancelImage.setOnClickListener(new SplitDialogDismissListener(this, mDialog));
			TextView mFileNameText1 =(TextView) mDialog.findViewById(R.id.file_name_text1);
			// The first field's label is set to enter_file_name1 so the two name fields can be
			// told apart.
			mFileNameText1.setText(activity.getResources().getString(R.string.enter_file_name1));

			final TextView mErrorMessage =(TextView) mDialog.findViewById(R.id.error_message_text);	

			final CustomEditText mFileNameEdit =(CustomEditText) mDialog.findViewById(R.id.filename_edittext);
			final CustomEditText mFileNameEdit2 =(CustomEditText) mDialog.findViewById(R.id.filename_edittext2);
			final TextView mErrorMessage2 =(TextView) mDialog.findViewById(R.id.error_message_text2);

			// The row whose DATA equals the path.
			final String[] selection = { activity.musicPath };

			Cursor cursor = activity.managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID,     

								MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,      
								MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,        
								MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID,        
								MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, 

								MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER

				}, MediaStore.Audio.Media.DATA +" = ?",

				selection, " "+MediaStore.Audio.Media._ID+" DESC" /* sortOrder */);

			// With _ID DESC the first row is the newest match when several files contain the path.
			// If nothing matches, no dialog opens and the screen keeps its cursor.
			if (!cursor.moveToFirst()) {
				AudioApp.showToast(activity, activity.getResources().getString(R.string.fail_message));
				return;
			}
			activity.cursor = cursor;

			// Both suggestions start from column 1, TITLE. The first adds the app_name string
			// through appendTimestampWithPrefix, and the second uses appendTimestamp alone.
			mFileNameEdit.setText(AudioApp.appendTimestampWithPrefix(activity.getResources().getString(R.string.app_name), activity.cursor.getString(1)));
			mFileNameEdit2.setText(AudioApp.appendTimestamp(activity.cursor.getString(1)));

			mOkText.setOnClickListener(new AudioSplitNameConfirmListener
									   (this, mFileNameEdit, mFileNameEdit2, mErrorMessage, mErrorMessage2, mDialog));

			mDialog.show();
		}
  }
}
