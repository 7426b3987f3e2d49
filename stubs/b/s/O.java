// Stand-in for the library statics of b.s.O (statics of several libraries merged by the obfuscator):
// ExoPlayer 2.8's ExoPlayerFactory.newSimpleInstance, the ads SDK's Preconditions.checkNotNull and
// its two internal log calls. The app statics of O live in common.util.ProgressDialogHolder.
package b.s;

import android.content.Context;
import android.util.Log;

import c.f.b.a.F;

public final class O {
    private static final String ADS_TAG = "Ads";

    private O() {
    }

    /** ExoPlayerFactory.newSimpleInstance(Context, TrackSelector, LoadControl) */
    public static F a(Context context, c.f.b.a.j.d_2 trackSelector, c.f.b.a.e_2 loadControl) {
        return new F();
    }

    /** Preconditions.checkNotNull(Object reference, Object errorMessage) */
    public static void a(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    /** ads SDK internal error log */
    public static void c(String message, Throwable error) {
        Log.e(ADS_TAG, message, error);
    }

    /** ads SDK internal warning log */
    public static void d(String message, Throwable error) {
        Log.w(ADS_TAG, message, error);
    }
}
