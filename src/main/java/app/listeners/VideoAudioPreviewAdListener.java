/*
 * Callback subclass for the preview screen: d() makes the activity's ad view visible, and a(int)
 * is overridden to do nothing.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

public class VideoAudioPreviewAdListener extends c.f.b.b.a.b_2 {
    public final VideoAudioPreviewActivity activity;

    public VideoAudioPreviewAdListener(VideoAudioPreviewActivity videoAudioPreviewActivity) {
        this.activity = videoAudioPreviewActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        // The view is fetched through the static getAdView accessor on each call.
        VideoAudioPreviewActivity.getAdView(this.activity).setVisibility(View.VISIBLE);
    }
}
