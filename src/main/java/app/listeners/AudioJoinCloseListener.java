/*
 * Routes the join screen's close control to onBackPressed, so closing behaves exactly like
 * pressing back.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioJoinActivity;

public class AudioJoinCloseListener implements View.OnClickListener {

    public final AudioJoinActivity activity;

    public AudioJoinCloseListener(AudioJoinActivity audioJoinActivity) {
        this.activity = audioJoinActivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
