// Stand-in for ExoPlayer 2.8's source.TrackGroupArray (obfuscated c.f.b.a.h.B); only a listener parameter type.
package c.f.b.a.h;

public final class B {
}
