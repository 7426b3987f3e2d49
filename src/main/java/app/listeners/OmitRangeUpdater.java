/*
 * Copies each reported range's bounds into the omit screen's start_time and end_time as ints;
 * OmitRangeChangeListener compares new bounds against these fields.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class OmitRangeUpdater implements c.c.a.a.b_2 {

    public final AudioOmitActivity activity;

    public OmitRangeUpdater(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number minValue, Number maxValue) {
        activity.start_time = minValue.intValue();
        activity.end_time = maxValue.intValue();
    }

}
