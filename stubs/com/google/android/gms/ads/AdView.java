// Stand-in for the Google Mobile Ads SDK's banner AdView: a plain, empty view that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.b.a.b_2;
import c.f.b.b.a.d_2;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd(AdRequest): no ad is ever loaded */
    public void a(d_2 adRequest) {
    }

    /** never called back */
    public void setAdListener(b_2 listener) {
    }
}
