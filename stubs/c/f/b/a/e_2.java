// Stand-in for ExoPlayer 2.8's DefaultLoadControl (obfuscated c.f.b.a.e_2).
package c.f.b.a;

public class e_2 {
}
