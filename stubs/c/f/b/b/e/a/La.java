// Stand-in for the Google Mobile Ads SDK internal wrapper of an OnUnifiedNativeAdLoadedListener
// (obfuscated c.f.b.b.e.a.La). No ad ever loads, so the listener is never called.
package c.f.b.b.e.a;

import c.f.b.b.a.b.j;

public final class La {
    public La(j.b_2 listener) {
    }
}
