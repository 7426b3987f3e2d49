/*
 * When a() is called, continues on the speed screen by calling launchResultIntent on the activity
 * it holds.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioSpeedActivity;

public class AudioSpeedTaskListener extends c.f.b.b.a.b_2 {

    public final AudioSpeedActivity activity;

    public AudioSpeedTaskListener(AudioSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AudioSpeedActivity.launchResultIntent(activity);
    }
}
