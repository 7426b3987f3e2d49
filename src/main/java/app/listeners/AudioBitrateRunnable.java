/*
 * Subclass of b_2 whose a() override calls AudioBitrateActivity.startPendingIntent on the activity
 * given to the constructor.
 */
package app.listeners;

import c.f.b.b.a.b_2;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitrateRunnable extends b_2
{
  public final AudioBitrateActivity activity;

  public AudioBitrateRunnable(AudioBitrateActivity ctx)
  {
    this.activity=ctx;
  }

  @Override
  public void a()
  {
    AudioBitrateActivity.startPendingIntent(activity);
  }
}
