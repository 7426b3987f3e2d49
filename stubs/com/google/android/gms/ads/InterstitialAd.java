// Stand-in for the Google Mobile Ads SDK's InterstitialAd under its real name; the same class as
// the obfuscated c.f.b.b.a.h_2, which it extends. Never has an ad.
package com.google.android.gms.ads;

import android.content.Context;

import c.f.b.b.a.b_2;
import c.f.b.b.a.h_2;

public class InterstitialAd extends h_2 {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void setAdListener(b_2 listener) {
        a(listener);
    }

    public boolean isLoading() {
        return b();
    }

    public boolean isLoaded() {
        return a();
    }
}
