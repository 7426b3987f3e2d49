// Stand-in for ExoPlayer 2.8's Player interface (obfuscated c.f.b.a.z); only its EventListener is used.
package c.f.b.a;

public interface z {

    /** Player.EventListener */
    interface b_2 {
        /** onTimelineChanged(Timeline, Object manifest, int reason) */
        void a(H timeline, Object manifest, int reason);

        /** onTracksChanged(TrackGroupArray, TrackSelectionArray) */
        void a(c.f.b.a.h.B trackGroups, c.f.b.a.j.j trackSelections);

        /** onLoadingChanged(boolean) */
        void a(boolean isLoading);

        /** onPlayerStateChanged(boolean playWhenReady, int playbackState) */
        void a(boolean playWhenReady, int playbackState);

        /** onRepeatModeChanged(int) */
        void a(int repeatMode);

        /** onShuffleModeEnabledChanged(boolean) */
        void b(boolean shuffleModeEnabled);

        /** onPlayerError(ExoPlaybackException) */
        void a(h_2 error);

        /** onPositionDiscontinuity(int reason) */
        void b(int reason);

        /** onPlaybackParametersChanged(PlaybackParameters) */
        void a(x playbackParameters);

        /** onSeekProcessed() */
        void i();
    }
}
