// Stand-in for the Google Mobile Ads SDK's AdListener (obfuscated c.f.b.b.a.b_2). The stand-in
// ads never load, so no callback is ever made.
package c.f.b.b.a;

public abstract class b_2 {
    /** onAdClosed() */
    public void a() {
    }

    /** onAdFailedToLoad(int errorCode) */
    public void a(int errorCode) {
    }

    /** onAdLoaded() */
    public void d() {
    }
}
