/*
 * Click handler that forwards each click to the omit activity's onBackPressed, so this control
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioOmitActivity;

public class AudioOmitBackButtonListener implements View.OnClickListener {

    public final AudioOmitActivity activity;

    public AudioOmitBackButtonListener(AudioOmitActivity audioOmitActivity) {
        this.activity = audioOmitActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
