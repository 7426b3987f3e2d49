// Stand-in for the Google Mobile Ads SDK internal (obfuscated c.f.b.b.e.a.KY) whose static
// instance makes the internal AdLoader builder that AdLoader.Builder(Context, String) wraps.
package c.f.b.b.e.a;

import android.content.Context;

public final class KY {

    /** the internal client that makes the AdLoader builders */
    public static final class Client {
        /** makes the internal AdLoader builder for (context, ad unit id, adapter creator) */
        public SY a(Context context, String adUnitId, Ed adapterCreator) {
            return new SY();
        }
    }

    public static final KY a = new KY();

    public final Client c_4 = new Client();
}
