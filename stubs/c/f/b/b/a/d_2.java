// Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated c.f.b.b.a.d_2). No ad is ever
// loaded with it; com.google.android.gms.ads.AdRequest extends it so one value serves both names.
package c.f.b.b.a;

import com.google.android.gms.ads.AdRequest;

public class d_2 {
    /** the SDK-internal request handed to the ad's loadAd */
    public final Object a = new Object();

    /** AdRequest.Builder */
    public static class a_2 {
        /** build() */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
