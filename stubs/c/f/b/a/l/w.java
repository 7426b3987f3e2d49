// Stand-in for ExoPlayer 2.8's upstream.TransferListener (obfuscated c.f.b.a.l.w).
package c.f.b.a.l;

public interface w {
}
