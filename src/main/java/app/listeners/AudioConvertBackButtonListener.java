/*
 * Click listener that sends a tap on its view to the activity's onBackPressed, so the view acts
 * like the system back action.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioConvertActivity;

public class AudioConvertBackButtonListener implements View.OnClickListener
{
  public final AudioConvertActivity activity;

  public AudioConvertBackButtonListener(AudioConvertActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1)
  {
    activity.onBackPressed();
  }
}
