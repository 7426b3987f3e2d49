/*
 * Mirrors the bitrate seek bar into the activity: every progress change, whether from the user or
 * from code, is stored in selectedBitrate and shown in newBitrateText, while the touch start and
 * stop callbacks do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
  public final AudioBitrateActivity activity;

  public AudioBitrateSeekBarListener(AudioBitrateActivity activity)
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
  public void onProgressChanged(SeekBar seekBar, int progress, boolean p3)
  {
	  activity.selectedBitrate=progress;
	  activity.newBitrateText.setText(""+progress);
  }
}
