// Stand-in for ExoPlayer 2.8's Timeline (obfuscated c.f.b.a.H); only a listener parameter type.
package c.f.b.a;

public abstract class H {
}
