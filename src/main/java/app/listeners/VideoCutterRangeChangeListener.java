/*
 * Reacts to range changes from the cut seek bar. Both ends are shown as formatted whole seconds,
 * and each end that differs from the activity's stored selection is passed to the player's a.
 */
package app.listeners;

import c.c.a.a.a_2;
import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterRangeChangeListener implements a_2 {

    public final VideoCutterActivity activity;

    public VideoCutterRangeChangeListener(VideoCutterActivity videoCutterActivity) {
        this.activity = videoCutterActivity;
    }

    public void a(Number min, Number max) {
        // Both values must be Long, or these casts throw ClassCastException.
        long minValue = (Long) min;
        long maxValue = (Long) max;
        VideoCutterActivity videoCutterActivity = activity;
        // Integer division drops the milliseconds, so 61999 ms becomes 61 seconds.
        videoCutterActivity.minValueText.setText(ProgressDialogHolder.formatSeconds(videoCutterActivity, minValue / 1000));
        videoCutterActivity = activity;
        videoCutterActivity.maxValueText.setText(ProgressDialogHolder.formatSeconds(videoCutterActivity, maxValue / 1000));
        if (activity.selectedMinValue != minValue && VideoCutterActivity.getPlayer(activity) != null) {
            VideoCutterActivity.getPlayer(activity).a(minValue);
        }
        // If both ends changed, the end value is passed to the player last.
        if (activity.selectedMaxValue != maxValue && VideoCutterActivity.getPlayer(activity) != null) {
            VideoCutterActivity.getPlayer(activity).a(maxValue);
        }
    }
}
