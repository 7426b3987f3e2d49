/*
 * Overrides a() to call AudioOmitActivity.startStoredIntent with the omit screen it was built
 * with, holding nothing else.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class OmitFinishListener extends c.f.b.b.a.b_2 {
    public final AudioOmitActivity activity;

    public OmitFinishListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AudioOmitActivity.startStoredIntent(activity);
    }
}
