// Stand-in for ExoPlayer 2.8's upstream.DefaultDataSourceFactory (obfuscated c.f.b.a.l.n).
package c.f.b.a.l;

import android.content.Context;

public final class n implements g.a_2 {
    /** DefaultDataSourceFactory(Context, String userAgent, TransferListener) */
    public n(Context context, String userAgent, w listener) {
    }
}
