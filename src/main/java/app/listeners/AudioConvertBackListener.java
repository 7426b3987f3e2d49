/*
 * Calls onBackPressed on the AudioConvertActivity it was given when its view is clicked, giving
 * the same result as pressing back.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioConvertActivity;

public class AudioConvertBackListener implements View.OnClickListener
{
  public final AudioConvertActivity activity;

  public AudioConvertBackListener(AudioConvertActivity ctx)
  {
    this.activity = ctx;
  }

  @Override
  public void onClick(View p1)
  {
     activity.onBackPressed();
  }
}
