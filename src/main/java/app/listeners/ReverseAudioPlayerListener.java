/*
 * Player event listener for the reverse screen, in which only the two-argument a(boolean, int)
 * callback does any work and all other callbacks are empty.
 */
package app.listeners;

import android.media.AudioManager;

import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.ReverseAudioActivity;

public class ReverseAudioPlayerListener implements c.f.b.a.z.b_2
{
  public final ReverseAudioActivity activity;

  public ReverseAudioPlayerListener(ReverseAudioActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void i()
  {
  }

  @Override
  public void a(boolean loading)
  {
  }

  @Override
  public void a(boolean playWhenReady, int playbackState)
  {
    // Each call with playWhenReady true asks AudioManager for transient focus on the music stream
    // with the activity's focusListener, so repeated calls repeat the request. The result of the
    // request is not checked.
    if(playWhenReady)
      ReverseAudioActivity.getAudioManager(activity).requestAudioFocus(activity.focusListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	// Rewind to the start and pause when the player reports state 1
	if (playbackState == 1) {
		ReverseAudioActivity.getPlayer(activity).a(0L);
		ReverseAudioActivity.getPlayer(activity).b_4.b(false);
	}
  }

  @Override
  public void a(int repeatMode)
  {
  }

  @Override
  public void b(int reason)
  {
  }

  @Override
  public void b(boolean shuffleModeEnabled)
  {
  }

  @Override
  public void a(h_2 error)
  {
  }

  @Override
  public void a(c.f.b.a.H timeline, Object manifest, int reason)
  {
  }

  @Override
  public void a(c.f.b.a.h.B trackGroups, c.f.b.a.j.j trackSelections)
  {
  }

  @Override
  public void a(c.f.b.a.x playbackParameters)
  {
  }

  
}
