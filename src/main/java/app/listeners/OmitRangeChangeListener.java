/*
 * Reacts to range changes on the omit screen. Both bounds are shown as whole seconds. If a player
 * is present, it gets a(...) with each bound that differs from the stored start_time or end_time.
 */
package app.listeners;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class OmitRangeChangeListener implements c.c.a.a.a_2 {

    public final AudioOmitActivity activity;

    public OmitRangeChangeListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number minValue, Number maxValue) {

        long start = (Long) minValue;
        long end = (Long) maxValue;

        // Integer division drops the fraction, so 65900 is passed to formatSeconds as 65.
        activity.min_value.setText(ProgressDialogHolder.formatSeconds(activity, start / 1000));
        activity.max_value.setText(ProgressDialogHolder.formatSeconds(activity, end / 1000));

        if (activity.start_time != start && AudioOmitActivity.getPlayer(activity) != null) {
            AudioOmitActivity.getPlayer(activity).a(start);
        }

        if (activity.end_time != end && AudioOmitActivity.getPlayer(activity) != null) {
            AudioOmitActivity.getPlayer(activity).a(end);
        }

    }
}
