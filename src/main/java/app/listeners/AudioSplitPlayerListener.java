/*
 * Player callback for the split screen whose only non-empty hook reacts to play-state changes. It
 * asks for transient audio focus when playback is requested. When the reported state is 1 it calls
 * the player's a with 0L and passes false to b_4. All other callbacks do nothing.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.AudioSplitActivity;

public class AudioSplitPlayerListener implements c.f.b.a.z.b_2 {
    public final AudioSplitActivity activity;
    public AudioSplitPlayerListener(AudioSplitActivity activity){
        this.activity = activity;
    }
    @Override
    public void b(boolean z) {

    }

    @Override
    public void i() {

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

    /**
     * Focus is requested each time playback is set to start.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            // The activity's focusListener is registered on the music stream, so it receives the
            // focus changes that follow this request.
            AudioSplitActivity.getAudioManager(activity).requestAudioFocus(activity.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // The same pair of calls appears in the bitrate screen's player listener, so the two
        // screens react alike to state 1.
        if (playbackState == 1) {
            AudioSplitActivity.getPlayer(activity).a(0L);
            AudioSplitActivity.getPlayer(activity).b_4.b(false);
        }
    }

    @Override
    public void a(h_2 h_2Var) {

    }

    @Override
    public void a(c.f.b.a.H h, Object obj, int i) {

    }

    @Override
    public void a(c.f.b.a.h.B b2, c.f.b.a.j.j jVar) {

    }
}
