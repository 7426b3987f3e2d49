// Stand-in for the Google Mobile Ads SDK's AdRequest under its real name; the same class as the
// obfuscated c.f.b.b.a.d_2, which it extends.
package com.google.android.gms.ads;

public class AdRequest extends c.f.b.b.a.d_2 {
}
