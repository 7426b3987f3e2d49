// Stand-in for ExoPlayer 2.8's ExoPlaybackException (obfuscated c.f.b.a.h_2); only a listener parameter type.
package c.f.b.a;

public final class h_2 extends Exception {
}
