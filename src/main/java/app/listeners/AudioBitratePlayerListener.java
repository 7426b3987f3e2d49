/*
 * Player callback for the bitrate screen whose only non-empty hook reacts to play-state changes.
 * When playback is requested it asks for transient audio focus. When the reported state is 1 it
 * calls the player's a with 0L and passes false to b_4. Every other callback is a no-op.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.AudioBitrateActivity;

public class AudioBitratePlayerListener implements c.f.b.a.z.b_2 {
    public final AudioBitrateActivity activity;
    public AudioBitratePlayerListener(AudioBitrateActivity activity){
        this.activity = activity;
    }
    @Override
    public void b(boolean z) {

    }

    @Override
    public void i() {

    }

    @Override
    public void a(h_2 h_2Var) {

    }

    @Override
    public void a(c.f.b.a.x xVar) {

    }

    @Override
    public void a(boolean z) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            // The activity's audioFocusListener is registered with the focus request on the music
            // stream, so it receives the later focus changes.
            AudioBitrateActivity.getAudioManager(activity).requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (playbackState == 1) {
            AudioBitrateActivity.getPlayer(activity).a(0L);
            AudioBitrateActivity.getPlayer(activity).b_4.b(false);
        }
    }

    @Override
    public void a(c.f.b.a.H h, Object obj, int i) {

    }

    @Override
    public void a(c.f.b.a.h.B b2, c.f.b.a.j.j jVar) {

    }
}
