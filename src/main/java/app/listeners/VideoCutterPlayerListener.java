/*
 * Handles player callbacks for the video cutter. Only the two-argument a(boolean, int) has a body,
 * and every other callback is empty.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterPlayerListener implements c.f.b.a.z.b_2 {

    public final VideoCutterActivity activity;

    public VideoCutterPlayerListener(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    /**
     * The empty callbacks satisfy the interface and ignore those events.
     */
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
            // Requests transient music focus
            // each time playback is set to play.
            VideoCutterActivity.getAudioManager(activity).requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // For state 1 the listener calls the player's a with 0 and then b_4.b(false). The player
        // is fetched again for each call, so it must exist whenever state 1 is reported.
        if (playbackState == 1) {
            VideoCutterActivity.getPlayer(activity).a(0L);
            VideoCutterActivity.getPlayer(activity).b_4.b(false);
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
