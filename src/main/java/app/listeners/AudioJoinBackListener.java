/*
 * Makes the join screen's back control act like the system back key by handing the click to
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioJoinActivity;

public class AudioJoinBackListener implements View.OnClickListener {

    public final AudioJoinActivity activity;

    public AudioJoinBackListener(AudioJoinActivity audioJoinActivity) {
        this.activity = audioJoinActivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }

}
