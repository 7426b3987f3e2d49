/*
 * When a() is called, continues the cutter flow by calling the activity's startPendingIntent. That
 * is the only action this callback takes.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class VideoCutterTaskListener extends c.f.b.b.a.b_2 {

    public final VideoCutterActivity activity;

    public VideoCutterTaskListener(final VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        VideoCutterActivity.startPendingIntent(activity);
    }
}
