/*
 * Callback subclass whose override a() calls startPreview on the activity given at construction;
 * it overrides no other callback method.
 */
package app.listeners;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutCompletionListener extends c.f.b.b.a.b_2 {

    public final AudioCutActivity activity;

    public AudioCutCompletionListener(AudioCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startPreview();
    }
}
