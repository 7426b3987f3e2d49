/*
 * Player event listener for the audio-cut screen that does work only in a(boolean, int); every
 * other override is empty. It reads audioManager, audioFocusListener and player straight from the
 * activity's fields, so those must be set before events arrive.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutPlayerListener implements c.f.b.a.z.b_2 {
    public final AudioCutActivity activity;

    @Override
    public void a(int i) {
    }

    @Override
    public void a(c.f.b.a.h.B trackGroups, c.f.b.a.j.j trackSelections) {
    }

    @Override
    public void a(c.f.b.a.H timeline, Object manifest, int i) {
    }

    @Override
    public void a(c.f.b.a.x parameters) {
    }

    @Override
    public void a(boolean value) {
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void b(boolean value) {
    }

    @Override
    public void i() {
    }

    public AudioCutPlayerListener(AudioCutActivity audioCutActivity) {
        this.activity = audioCutActivity;
    }

    @Override
    public void a(h_2 error) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Focus is requested on every call with playWhenReady true, not just the first, using the
        // activity's own focus listener, the music stream and transient gain.
        if (playWhenReady) {
            this.activity.audioManager.requestAudioFocus(this.activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // When playbackState equals 1, 0L goes to player.a and false to player.b_4.b; the preview
        // screen's listener passes true here instead.
        if (playbackState == 1) {
            this.activity.player.a(0L);
            this.activity.player.b_4.b(false);
        }
    }
}
