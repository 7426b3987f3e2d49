/*
 * Copies the range bounds reported through a(Number, Number) into the activity's rangeMin and
 * rangeMax fields.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutRangeUpdateListener implements c.c.a.a.b_2 {

    public final AudioCutActivity activity;

    public AudioCutRangeUpdateListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number min, Number max) {
        // The casts require both Number values to be Long; any other boxed type throws
        // ClassCastException.
        activity.rangeMin = (Long) min;
        activity.rangeMax = (Long) max;
    }
}
