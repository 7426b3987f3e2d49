// Stand-in for ExoPlayer 2.8's extractor.DefaultExtractorsFactory (obfuscated c.f.b.a.e.c_2).
package c.f.b.a.e;

public final class c_2 {
}
