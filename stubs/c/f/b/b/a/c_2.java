// Stand-in for the Google Mobile Ads SDK's AdLoader (obfuscated c.f.b.b.a.c_2): never loads an ad.
package c.f.b.b.a;

import android.content.Context;

public class c_2 {
    /** AdLoader(Context, the SDK-internal loader that AdLoader.Builder.build() makes) */
    public c_2(Context context, Object loader) {
    }

    /** loadAd(AdRequest): no ad is ever loaded */
    public void a(d_2 adRequest) {
    }
}
