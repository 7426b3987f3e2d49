// Stand-in for ExoPlayer 2.8's source.ExtractorMediaSource (obfuscated c.f.b.a.h.h).
package c.f.b.a.h;

import android.net.Uri;
import android.os.Handler;

public final class h {
    /** ExtractorMediaSource(Uri, DataSource.Factory, ExtractorsFactory, Handler, EventListener) */
    public h(Uri uri, c.f.b.a.l.g.a_2 dataSourceFactory, c.f.b.a.e.c_2 extractorsFactory,
             Handler eventHandler, Object eventListener) {
    }
}
