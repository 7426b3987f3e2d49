/*
 * Player event listener for the preview screen; only a(boolean, int) does work and every other
 * override is empty. Unlike the audio-cut listener it reaches the audio manager, focus listener
 * and player through static getters on the activity.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

public class VideoAudioPlayerListener implements c.f.b.a.z.b_2 {
    public final VideoAudioPreviewActivity activity;

    @Override
    public void a(c.f.b.a.x parameters) {
    }

    @Override
    public void a(c.f.b.a.h.B trackGroups, c.f.b.a.j.j trackSelections) {
    }

    @Override
    public void a(c.f.b.a.H timeline, Object manifest, int i) {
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

    public VideoAudioPlayerListener(VideoAudioPreviewActivity videoAudioPreviewActivity) {
        this.activity = videoAudioPreviewActivity;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            // Requests transient music focus whenever playback should play, not
            // only on the first start.
            VideoAudioPreviewActivity.getAudioManager(this.activity).requestAudioFocus(VideoAudioPreviewActivity.getFocusListener(this.activity), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // When playbackState equals 1, 0L goes to the player's a and true to b_4.b, where the
        // audio-cut listener passes false.
        if (playbackState == 1) {
            VideoAudioPreviewActivity.getPlayer(this.activity).a(0L);
            VideoAudioPreviewActivity.getPlayer(this.activity).b_4.b(true);
        }
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(h_2 error) {
    }
}
