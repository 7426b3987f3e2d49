/*
 * Makes a view act like the back key in AudioCutActivity by forwarding each click to the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.AudioCutActivity;

public class AudioCutBackButtonListener implements View.OnClickListener{
     public final AudioCutActivity activity;

     public AudioCutBackButtonListener(AudioCutActivity activity){
        this.activity = activity;
     }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
