/*
 * Click handler that calls onBackPressed on the preview activity, giving an on-screen control the
 * same effect as the system back key.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

public class VideoAudioPreviewBackListener implements View.OnClickListener {
    public final VideoAudioPreviewActivity activity;

    public VideoAudioPreviewBackListener(VideoAudioPreviewActivity videoAudioPreviewActivity) {
        this.activity = videoAudioPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
