// Stand-in for the Google Mobile Ads SDK's formats.UnifiedNativeAd (obfuscated c.f.b.b.a.b.j).
// No native ad is ever loaded, so no instance is ever made.
package c.f.b.b.a.b;

public abstract class j {

    /** UnifiedNativeAd.OnUnifiedNativeAdLoadedListener */
    public interface b_2 {
        /** onUnifiedNativeAdLoaded(UnifiedNativeAd) */
        void a(j ad);
    }
}
