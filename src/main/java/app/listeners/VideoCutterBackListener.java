/*
 * Sends each click to the video cutter activity's onBackPressed, so the control acts as the back
 * key.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterBackListener implements View.OnClickListener {
    public final VideoCutterActivity activity;

    public VideoCutterBackListener(VideoCutterActivity videoCutterActivity) {
        this.activity = videoCutterActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
