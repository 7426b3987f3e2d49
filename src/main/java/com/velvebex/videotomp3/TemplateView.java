package com.velvebex.videotomp3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's own view that a native ad would fill. It only keeps the ad it is given; the layouts
 * keep it hidden until then.
 */
public class TemplateView extends FrameLayout {
    public c.f.b.b.a.b.j nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(c.f.b.b.a.b.j nativeAd) {
        this.nativeAd = nativeAd;
    }
}
