// Stand-in for ExoPlayer 2.8's upstream.DefaultBandwidthMeter (obfuscated c.f.b.a.l.l).
package c.f.b.a.l;

public final class l implements d_2, w {
}
