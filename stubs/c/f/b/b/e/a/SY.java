// Stand-in for the Google Mobile Ads SDK internal AdLoader builder (obfuscated c.f.b.b.e.a.SY).
package c.f.b.b.e.a;

import android.os.RemoteException;

public final class SY {
    SY() {
    }

    /** adds the native-ad listener wrapper (AdLoader.Builder.forUnifiedNativeAd); never called back */
    public void a(La listenerWrapper) throws RemoteException {
    }

    /** builds the internal loader handed to AdLoader's constructor */
    public Object aa() throws RemoteException {
        return this;
    }
}
