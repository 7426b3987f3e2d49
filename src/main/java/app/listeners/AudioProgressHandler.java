/*
 * Turns callbacks from a media command run into updates on ShowAudioProgressActivity. Progress
 * lines yield an elapsed time that drives the seek bar, the percent label and an elapsed/total
 * label; failure goes to the activity's static onProcessFailed; success registers the output file
 * and replaces this screen with the preview. onStart and onFinish do nothing.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import common.util.ProgressDialogHolder;

public class AudioProgressHandler extends media.command.handler.ExecuteResponseHandler {
    public final ShowAudioProgressActivity audioActivity;

    public AudioProgressHandler(ShowAudioProgressActivity audioActivity){
        this.audioActivity = audioActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String message) {
        ShowAudioProgressActivity.onProcessFailed(audioActivity);
    }

    @Override
    public void onProgress(String message) {
        int timeIndex = message.indexOf("time=");
        int bitrateIndex = message.indexOf(" bitrate");
        // Lines missing either marker are ignored without touching the UI.
        if (timeIndex != -1 && bitrateIndex != -1){
            // the elapsed time between "time=" and " bitrate"
            message = message.substring(timeIndex+5, bitrateIndex);
            if(message != ""){
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // The time is parsed as a clock time on the epoch day in UTC, so getTime() is
                    // the elapsed milliseconds; "00:01:30.00" gives 90000. Text that does not fit
                    // the pattern throws and is only logged.
                    Date date = formatter.parse("1970-01-01"+" "+message);
                    // Long arithmetic, so elapsed times past about six minutes do not overflow. A
                    // duration of zero throws here, and the catch below swallows it.
                    int done = (int) (date.getTime() * 100 / (long) audioActivity.duration);
                    // With a duration of 180000, 90000 ms elapsed gives done = 50; values above
                    // 100 leave the display unchanged.
                    if (done <= 100){
                        audioActivity.seekBar.setProgress(done);
                        audioActivity.progressCountText.setText(done+"%");
                        // Whole seconds are split into hours, minutes and seconds: 90 s gives 0, 1
                        // and 30.
                        int s = (int) (float) date.getTime()/1000;
                        long h = s/3600;
                        s = s%3600;
                        long minutes = s/60;
                        int remainingSec = s%60;
                        message = String.format(audioActivity.getResources()
                                .getString(R.string.durationformatprogress),
                                h, minutes, remainingSec);
                        String duration = ProgressDialogHolder.formatTime((int) audioActivity.duration);
                        audioActivity.timeText.setText(message+"/"+duration);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onSuccess(String message) {
        audioActivity.addToMediaStore(audioActivity.outputPath, audioActivity.duration);
        Intent intent = new Intent(audioActivity, VideoAudioPreviewActivity.class);
        // The preview gets the output path, the operation type under "fragment_postion" and type
        // "audio"; finish() then removes this progress screen so back from the preview does not
        // return to it.
        intent.putExtra("play_path", audioActivity.outputPath);
        intent.putExtra("fragment_postion", audioActivity.operationType);
        intent.putExtra("type", "audio");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        audioActivity.startActivity(intent);
        audioActivity.finish();
    }

    @Override
    public void onFinish() {
    }
}
