/*
 * Opens the file-name dialog for the omit operation after checking the range read from the
 * seekbar. A start at 0, or an end equal to the duration in cursor column 4, is refused with a
 * toast. Otherwise the player, if there is one, gets b_4.b(false), and the song is queried again
 * by its path. The dialog is filled with the song's title plus a timestamp. Its cross button gets
 * CancelDialogListener and its OK button gets OmitNameConfirmListener, which reads the cursor
 * stored here on the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class OmitDialogOpenListener implements View.OnClickListener
{
	public final AudioOmitActivity activity;

	public OmitDialogOpenListener(AudioOmitActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onClick(View v)
    {
        // The bounds are written to the activity's start_time and end_time, the same fields
        // OmitRangeUpdater sets on range changes.
        activity.start_time = activity.rangeSeekbar.getSelectedMinValue().intValue();
        activity.end_time = activity.rangeSeekbar.getSelectedMaxValue().intValue();

        // The checks run in order: both zero gives the general error, then a zero start, then an
        // end at the full duration. A selection from 0 to 4000 hits the second case.
        if (activity.start_time == 0 && activity.end_time == 0)
        {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.select_range_error));
        }
        else if (activity.start_time == 0)
        {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.select_range_error_start));
        }
        else if (activity.end_time == activity.cursor.getInt(4))
        {
            AudioApp.showToast(activity, activity.getResources().getString(R.string.select_range_error_end));
        }
        else
        {
            if (AudioOmitActivity.getPlayer(activity) != null)
            {
                AudioOmitActivity.getPlayer(activity).b_4.b(false);
            }

            final Dialog dialog = new Dialog(activity, R.style.NewDialog);
            dialog.setContentView(R.layout.enter_file_name_dialog);
            // Touching outside does not close the dialog, so only the cross or a valid OK closes
            // it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            final TextView ok = (TextView) dialog.findViewById(R.id.ok_text);
            final TextView emsg = (TextView) dialog.findViewById(R.id.error_message_text);
            final CustomEditText text = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
            ImageView img = (ImageView) dialog.findViewById(R.id.convert_image);
            img.setImageResource(R.drawable.ic_omit);
            ImageView cross = (ImageView) dialog.findViewById(R.id.cancel_image);
            cross.setOnClickListener(new CancelDialogListener(OmitDialogOpenListener.this, dialog));

            // look the song up again by its path
            String[] param = new String[]{activity.musicPath};
            // This projection fixes the columns read by index here and in OmitNameConfirmListener:
            // 1 is the title, 4 the duration and 8 the data column (the file path).
            Cursor cursor = activity.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER}, MediaStore.Audio.Media.DATA + " = ?", param, " _id DESC");
            // If nothing matched, no dialog opens and the screen keeps its cursor.
            if (!cursor.moveToFirst()) {
                AudioApp.showToast(activity, activity.getResources().getString(R.string.fail_message));
                return;
            }
            // The activity's cursor is replaced only after a match, so later index reads use this
            // projection.
            activity.cursor = cursor;

            // The suggested name is the song's title passed through AudioApp.appendTimestamp; the
            // user can edit it before confirming.
            final String newName = AudioApp.appendTimestamp(activity.cursor.getString(1));
            text.setText(newName);
            ok.setOnClickListener(new OmitNameConfirmListener(OmitDialogOpenListener.this, text, emsg, dialog));
            dialog.show();
        }
    }
}
