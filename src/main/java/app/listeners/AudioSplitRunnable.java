/*
 * Subclass of b_2 whose a() override calls AudioSplitActivity.startIntent on the activity it was
 * built with.
 */
package app.listeners;

import c.f.b.b.a.b_2;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitRunnable extends b_2
{
  public final AudioSplitActivity activity;

  public AudioSplitRunnable(AudioSplitActivity activity)
  {
    this.activity=activity;
  }

  @Override
  public void a()
  {
    AudioSplitActivity.startIntent(activity);
  }
}
