// Stand-in for ExoPlayer 2.8's PlaybackParameters (obfuscated c.f.b.a.x).
package c.f.b.a;

public final class x {
    /** PlaybackParameters(float speed, float pitch, boolean skipSilence) */
    public x(float speed, float pitch, boolean skipSilence) {
    }
}
