/*
 * Confirms the output name typed into the convert dialog. An empty name shows the error text and
 * links it to the field, and the dialog stays open. Otherwise the dialog closes, and an intent for
 * the progress screen is stored on the activity. It carries the name, the source path and duration
 * from the activity's cursor, and the format chosen by pos. Then
 * AudioConvertActivity.showAdThenLaunch is called with the activity.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioConvertActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

public class ConvertNameConfirmListener implements View.OnClickListener
	{
	public final AudioConvertActivity activity;
	public final CustomEditText text;
	public final TextView emsg;
	public final Dialog dialog;
	public final int pos;

		public ConvertNameConfirmListener(AudioConvertActivity activity, CustomEditText text, TextView emsg, Dialog dialog, int pos)
	{
		this.activity = activity;
		this.text = text;
		this.emsg = emsg;
		this.dialog = dialog;
		this.pos = pos;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v)
	{
		final String val = text.getText().toString();

		if (val.isEmpty())
		{
			emsg.setVisibility(View.VISIBLE);
			AudioApp.linkTextToView(text, emsg);
		}
		else
		{
			dialog.dismiss();
			
			// The intent is stored on the activity instead of being started here; launching it is
			// left to showAdThenLaunch.
			activity.intent = new Intent(activity, ShowAudioProgressActivity.class);
			activity.intent.putExtra("from_where", "convert_audio");
			activity.intent.putExtra("file_name", val);
			activity.intent.putExtra("input_file_path", activity.cursor.getString(8));
			// pos indexes formats and must be within its bounds.
			activity.intent.putExtra("convert_extension_type", activity.formats[pos]);
			activity.intent.putExtra("song_duration", activity.cursor.getInt(4));
			AudioConvertActivity.showAdThenLaunch(activity);
		}
	}
}
