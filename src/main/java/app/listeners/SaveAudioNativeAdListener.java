/*
 * When a() delivers its argument, it is handed to TemplateView.setNativeAd on the save screen's
 * my_template view, and that view is made visible. The view is looked up on every call, so the
 * screen's layout must contain my_template.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.TemplateView;
import com.velvebex.videotomp3.activity.SaveAudioFileActivity;

public class SaveAudioNativeAdListener implements c.f.b.b.a.b.j.b_2 {

    public final SaveAudioFileActivity activity;

    public SaveAudioNativeAdListener(SaveAudioFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.f.b.b.a.b.j nativeAd) {

        TemplateView templateView = activity.findViewById(R.id.my_template);
        templateView.setNativeAd(nativeAd);
        templateView.setVisibility(View.VISIBLE);

    }
}
