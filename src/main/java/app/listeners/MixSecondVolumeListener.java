/*
 * Keeps the second track's volume in step with its seek bar. Each change is converted by
 * activity.progressToVolume, shown in secondVolumeText and, when a second player exists, passed as
 * both setVolume arguments.
 */
package app.listeners;

import android.widget.SeekBar;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class MixSecondVolumeListener implements SeekBar.OnSeekBarChangeListener
{
  public final AudioMixPreviewActivity activity;

  public MixSecondVolumeListener(AudioMixPreviewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStopTrackingTouch(SeekBar p1)
  {
  }

  @Override
  public void onStartTrackingTouch(SeekBar p1)
  {
  }
	
  @Override
  public void onProgressChanged(SeekBar p1, int p2, boolean p3){
	  
	// Reads seekBar_second instead of p2, so this listener relies on being attached to that bar.
	float v= activity.progressToVolume(activity.seekBar_second);
    activity.secondVolumeText.setText(String.valueOf(v));
    if(AudioMixPreviewActivity.getSecondPlayer(activity)!=null)
      AudioMixPreviewActivity.getSecondPlayer(activity).setVolume(v,v);
  }
}
