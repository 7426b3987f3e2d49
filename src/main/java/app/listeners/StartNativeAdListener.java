/*
 * Start screen callback that hands the object delivered to a() to the TemplateView with id
 * my_template and makes that view visible.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.TemplateView;
import com.velvebex.videotomp3.activity.StartActivity;

public class StartNativeAdListener implements c.f.b.b.a.b.j.b_2 {
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void a(c.f.b.b.a.b.j nativeAd) {
        // findViewById returns null if the layout has no my_template view, which would make
        // setNativeAd throw.
        TemplateView templateView = (TemplateView) activity.findViewById(R.id.my_template);
        templateView.setNativeAd(nativeAd);
        templateView.setVisibility(View.VISIBLE);
    }
}
