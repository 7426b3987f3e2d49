/*
 * Overrides a() to call AudioConvertActivity.startPendingIntent with the convert screen it was
 * built with; it holds no other state.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioConvertActivity;

public class ConvertFinishListener extends c.f.b.b.a.b_2 {

    public final AudioConvertActivity activity;

    public ConvertFinishListener(AudioConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AudioConvertActivity.startPendingIntent(activity);
    }
}
