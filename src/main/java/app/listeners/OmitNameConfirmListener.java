/*
 * Confirms the output name typed into the omit dialog. An empty name shows the error text and
 * links it to the field, and the dialog stays open. Otherwise the dialog closes, the activity's
 * myIntent is rebuilt for the progress screen, and AudioOmitActivity.showInterstitialOrLaunch is
 * called.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.media.util.AudioApp;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.activity.AudioOmitActivity;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

public class OmitNameConfirmListener implements View.OnClickListener
{
	public final OmitDialogOpenListener openListener;
	public final CustomEditText text;
	public final TextView emsg;
	public final Dialog dialog;

	public OmitNameConfirmListener(OmitDialogOpenListener omitDialogOpenListener, CustomEditText text, TextView emsg, Dialog dialog)
	{
		this.openListener = omitDialogOpenListener;
		this.text = text;
		this.emsg = emsg;
		this.dialog = dialog;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v)
	{
		String val = text.getText().toString();

		if (val.isEmpty())
		{
			emsg.setVisibility(View.VISIBLE);
			AudioApp.linkTextToView(text, emsg);
		}
		else
		{
			dialog.dismiss();

			// The intent is built on the activity instead of being started here; launching it is
			// left to showInterstitialOrLaunch.
			openListener.activity.myIntent = new Intent(openListener.activity, ShowAudioProgressActivity.class);
			openListener.activity.myIntent.putExtra("from_where", "omit_audio");
			openListener.activity.myIntent.putExtra("file_name", val);
			// The range bounds are cast to Long, so the seekbar must hold Long values or the click
			// throws ClassCastException.
			openListener.activity.myIntent.putExtra("min_value", ((Long) openListener.activity.rangeSeekbar.getSelectedMinValue()).longValue());
			openListener.activity.myIntent.putExtra("max_value", ((Long) openListener.activity.rangeSeekbar.getSelectedMaxValue()).longValue());
			// These cursor columns follow the projection set in OmitDialogOpenListener: 8 is the
			// file path, 4 the duration and 1 the title.
			openListener.activity.myIntent.putExtra("song_path", openListener.activity.cursor.getString(8));
			openListener.activity.myIntent.putExtra("song_duration", openListener.activity.cursor.getInt(4));
			openListener.activity.myIntent.putExtra("song_name", openListener.activity.cursor.getString(1));
			AudioOmitActivity.showInterstitialOrLaunch(openListener.activity);
		}
	}
}
