/*
 * Range callback that copies the chosen minimum and maximum onto the cutter activity's
 * selectedMinValue and selectedMaxValue.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterRangeListener implements c.c.a.a.b_2 {
    public final VideoCutterActivity activity;

    public VideoCutterRangeListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number min, Number max) {
        // Both casts expect Long values; any other Number subtype throws ClassCastException.
        activity.selectedMinValue = (Long) min;
        activity.selectedMaxValue = (Long) max;
    }
}
