/*
 * Callback subclass whose a hook calls launchPendingActivity on the join activity it was built
 * with.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioJoinActivity;

public class AudioJoinStartListener extends c.f.b.b.a.b_2 {
    public final AudioJoinActivity activity;

    public AudioJoinStartListener(AudioJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AudioJoinActivity.launchPendingActivity(activity);
    }
}
