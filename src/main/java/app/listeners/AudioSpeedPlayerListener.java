/*
 * Reacts to player callbacks on the speed screen. Only the two-argument a(boolean, int) has a
 * body; every other callback is empty.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedPlayerListener implements c.f.b.a.z.b_2 {

    public final AudioSpeedActivity activity;

    public AudioSpeedPlayerListener(AudioSpeedActivity audioSpeedActivity) {
        this.activity = audioSpeedActivity;
    }

    public void i() {
    }

    public void a(c.f.b.a.h.B trackGroups, c.f.b.a.j.j trackSelections) {
    }

    public void a(c.f.b.a.H timeline, Object manifest, int reason) {
    }

    public void a(boolean isLoading) {
    }

    public void a(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            // Transient focus on the music stream is requested on every callback with
            // playWhenReady true, using the activity's focusChangeListener.
            AudioSpeedActivity.getAudioManager(activity).requestAudioFocus(activity.focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // The player is fetched again for each call, so it must exist whenever state 1 is
        // reported.
        if (playbackState == 1) {
            AudioSpeedActivity.getPlayer(activity).a(0L);
            AudioSpeedActivity.getPlayer(activity).b_4.b(false);
        }
    }

    public void b(boolean shuffleModeEnabled) {
    }

    public void a(h_2 error) {
    }

    public void a(int repeatMode) {
    }

    public void b(int reason) {
    }

    public void a(c.f.b.a.x playbackParameters) {
    }
}
