/*
 * On click, reapplies the current selected start through d, passes column 4 of the video cursor to
 * b, and calls a. The start must be a Long, or the cast throws.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterEndResetListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterEndResetListener(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        VideoCutterActivity videoCutterActivity = activity;
        videoCutterActivity.rangeSeekbar.d((float) ((Long) videoCutterActivity.rangeSeekbar.getSelectedMinValue()).longValue()).b((float) activity.videoCursor.getInt(4)).a();
    }
}
