// Stand-in for the Google Mobile Ads SDK's InterstitialAd (obfuscated c.f.b.b.a.h_2): never has
// an ad, so isLoaded()/isLoading() are always false and nothing is ever shown.
package c.f.b.b.a;

import android.content.Context;

public class h_2 {

    /** the SDK-internal interstitial that loadAd()/show() forward to */
    public static final class Internal {
        /** loadAd(request): no ad is ever loaded */
        public void a(Object request) {
        }

        /** show(): there is never an ad to show */
        public void d() {
        }
    }

    public final Internal a = new Internal();

    public h_2(Context context) {
    }

    /** setAdUnitId(String) */
    public void a(String adUnitId) {
    }

    /** setAdListener(AdListener): never called back */
    public void a(b_2 listener) {
    }

    /** isLoaded() */
    public boolean a() {
        return false;
    }

    /** isLoading() */
    public boolean b() {
        return false;
    }
}
