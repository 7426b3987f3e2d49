/*
 * Close control on the video cutter screen; like the back listener, it calls onBackPressed on the
 * stored activity.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterCloseListener implements View.OnClickListener {
    public final VideoCutterActivity activity;

    public VideoCutterCloseListener(VideoCutterActivity videoCutterActivity) {
        this.activity = videoCutterActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
