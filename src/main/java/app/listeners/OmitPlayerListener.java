/*
 * Player listener for the omit screen in which only a(boolean, int) acts; every other callback is
 * empty.
 */
package app.listeners;

import android.media.AudioManager;
import c.f.b.a.h_2;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class OmitPlayerListener implements c.f.b.a.z.b_2 {

    public final AudioOmitActivity activity;

    public OmitPlayerListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean playing, int state) {

        if (playing)
        {
            // When playing is true, the activity's audio manager is asked for transient focus on
            // the music stream, and afChangeListener is notified of focus changes. The request is
            // repeated on each such call, not only on a change.
            AudioOmitActivity.getAudioManager(activity).requestAudioFocus(activity.afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        // When state is 1, the player goes back to zero and is paused with b(false).
        if (state == 1)
        {
            AudioOmitActivity.getPlayer(activity).a(0L);
            AudioOmitActivity.getPlayer(activity).b_4.b(false);
        }

    }

    @Override
    public void a(boolean flag) {

    }

    @Override
    public void a(c.f.b.a.h.B groups, c.f.b.a.j.j selections) {

    }

    @Override
    public void a(c.f.b.a.H value, Object extra, int code) {

    }

    @Override
    public void a(h_2 error) {

    }

    @Override
    public void a(int value) {

    }

    @Override
    public void b(boolean flag) {

    }

    @Override
    public void b(int value) {

    }

    @Override
    public void a(c.f.b.a.x parameters) {

    }

    @Override
    public void i() {

    }
}
