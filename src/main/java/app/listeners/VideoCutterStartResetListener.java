/*
 * On click, passes 0 to the bar's d, reapplies the current selected end through b, and calls a.
 * The end must be a Long, or the cast throws.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterStartResetListener implements View.OnClickListener {

    public final VideoCutterActivity activity;

    public VideoCutterStartResetListener(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        VideoCutterActivity videoCutterActivity = activity;
        videoCutterActivity.rangeSeekbar.d(0.0f).b((float) ((Long) videoCutterActivity.rangeSeekbar.getSelectedMaxValue()).longValue()).a();
    }

}
