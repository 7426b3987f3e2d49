/*
 * Subclass of b_2 whose a() override calls ReverseAudioActivity.startIntent on the activity given
 * to the constructor.
 */
package app.listeners;

import c.f.b.b.a.b_2;

import com.velvebex.videotomp3.activity.ReverseAudioActivity;

public class ReverseAudioRunnable extends b_2
{
  public final ReverseAudioActivity activity;

  public ReverseAudioRunnable(ReverseAudioActivity ctx)
  {
    this.activity=ctx;
  }

  @Override
  public void a()
  {
    ReverseAudioActivity.startIntent(activity);
  }
}
