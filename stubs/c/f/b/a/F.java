// Stand-in for ExoPlayer 2.8's SimpleExoPlayer (obfuscated c.f.b.a.F): keeps play/pause and the
// seek position and tells its listeners when play/pause changes. It plays no sound.
package c.f.b.a;

import java.util.ArrayList;
import java.util.List;

public class F {

    /** Stand-in for the ExoPlayerImpl that SimpleExoPlayer forwards to (its field {@code player}). */
    public static final class Impl {
        private final List<z.b_2> listeners = new ArrayList<>();
        private boolean playWhenReady;
        /** 1 = STATE_IDLE (not prepared, stopped or released), 3 = STATE_READY (prepared). */
        private int playbackState = 1;
        private long positionMs;

        /** addListener(Player.EventListener) */
        public void a(z.b_2 listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        /** setPlayWhenReady(boolean): listeners hear of a change at once, as in ExoPlayer 2.8. */
        public void b(boolean playWhenReady) {
            if (this.playWhenReady != playWhenReady) {
                this.playWhenReady = playWhenReady;
                for (z.b_2 listener : new ArrayList<>(listeners)) {
                    listener.a(playWhenReady, playbackState);
                }
            }
        }

        /** setPlaybackParameters(PlaybackParameters): nothing is played, so nothing to change. */
        public void a(x playbackParameters) {
        }
    }

    public final Impl b_4 = new Impl();

    /** prepare(MediaSource) */
    public void a(c.f.b.a.h.h mediaSource) {
        b_4.positionMs = 0;
        b_4.playbackState = 3;
    }

    /** seekTo(long positionMs) */
    public void a(long positionMs) {
        b_4.positionMs = Math.max(0, positionMs);
    }

    /** getPlayWhenReady() */
    public boolean y() {
        return b_4.playWhenReady;
    }

    /** stop() */
    public void c() {
        b_4.playbackState = 1;
    }

    /** release() */
    public void a() {
        b_4.playbackState = 1;
        b_4.listeners.clear();
    }
}
