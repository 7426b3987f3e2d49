/*
 * Handles the convert action: playback is paused first, then the format adapter's selectedPosition
 * decides between a toast asking for a format and the conversion dialog.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.AudioConvertActivity;

import app.media.util.AudioApp;

public class AudioConvertClickListener implements View.OnClickListener
{
  public final AudioConvertActivity activity;

  public AudioConvertClickListener(AudioConvertActivity activity)
  {
    this.activity=activity;
  }

  @Override
  public void onClick(View p1)
  {
     AudioConvertActivity.pausePlayback(activity);           
	 // The index is read once and handed unchanged to showConvertDialog, so it must be a valid
	 // adapter position when it is not -1.
	 int selected= activity.formatAdapter.selectedPosition;
	 // -1 means no output format has been chosen
	 if(selected==-1)
	 AudioApp.showToast(activity, activity.getResources().getString(R.string.select_formate_error));
	 else{
		AudioConvertActivity.pausePlayback(activity);
		AudioConvertActivity.showConvertDialog(activity, selected);
	 }
  }
}
