// Stand-in for ExoPlayer 2.8's util.Util (obfuscated c.f.b.a.m.v); only getUserAgent is used.
package c.f.b.a.m;

import android.content.Context;
import android.os.Build;

public final class v {
    private v() {
    }

    /** Util.getUserAgent(Context, String applicationName) */
    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.4";
    }
}
