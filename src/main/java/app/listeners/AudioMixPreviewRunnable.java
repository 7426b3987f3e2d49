/*
 * Subclass of b_2 whose a() override calls AudioMixPreviewActivity.startStoredIntent on the
 * activity passed to the constructor.
 */
package app.listeners;

import c.f.b.b.a.b_2;

import com.velvebex.videotomp3.activity.AudioMixPreviewActivity;

public class AudioMixPreviewRunnable extends b_2 {
    public final AudioMixPreviewActivity activity;

    public AudioMixPreviewRunnable(AudioMixPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AudioMixPreviewActivity.startStoredIntent(activity);
    }
}
