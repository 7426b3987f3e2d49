/*
 * Click listener that sends a tap on its view to ReverseAudioActivity.onBackPressed, so the view
 * acts like the system back action.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.ReverseAudioActivity;

public class ReverseAudioBackButtonListener implements View.OnClickListener
{
  public final ReverseAudioActivity activity;

  public ReverseAudioBackButtonListener(ReverseAudioActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1)
  {
    activity.onBackPressed();
  }
}
