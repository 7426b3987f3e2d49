// Stand-in for the Google Mobile Ads SDK internal adapter creator (obfuscated c.f.b.b.e.a.Ed).
package c.f.b.b.e.a;

public final class Ed {
}
