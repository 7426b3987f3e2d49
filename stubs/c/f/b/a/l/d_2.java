// Stand-in for ExoPlayer 2.8's upstream.BandwidthMeter (obfuscated c.f.b.a.l.d_2).
package c.f.b.a.l;

public interface d_2 {
}
