/*
 * Turns callbacks from the conversion command into updates on ShowVideoProgressActivity. Progress
 * lines yield an elapsed time that sets the seek bar, the percent label and an elapsed/total
 * label; a failure calls c() on the activity's ffmpeg field and swaps the progress views for the
 * fail layout; success registers the output and opens the preview. onStart and onFinish make no
 * visible change.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.ShowVideoProgressActivity;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import common.util.ProgressDialogHolder;

/**
 * Receives callbacks for the video conversion run. It matches the audio handler, but takes the
 * duration from ShowVideoProgressActivity.videoDuration.
 */
public class VideoProgressHandler extends media.command.handler.ExecuteResponseHandler {
    public final ShowVideoProgressActivity videoActivity;

    public VideoProgressHandler(ShowVideoProgressActivity activity) {
        videoActivity = activity;
    }

    @Override
    public void onStart() {
        ShowVideoProgressActivity activity = videoActivity;
    }

    @Override
    public void onFailure(String message) {
        videoActivity.ffmpeg.c();
        // Both progress views are hidden before the fail layout is shown, so only the failure
        // state remains on screen.
        videoActivity.progressLayout.setVisibility(View.GONE);
        videoActivity.progressBar.setVisibility(View.GONE);
        videoActivity.failLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(String message) {
        // progress is send here
        int timeIndex = message.indexOf("time=");
        int bitrateIndex = message.indexOf(" bitrate");
        // Output lines without both "time=" and " bitrate" are skipped.
        if (timeIndex != -1 && bitrateIndex != -1){
            // the elapsed time between "time=" and " bitrate"
            message = message.substring(timeIndex+5, bitrateIndex);
            if(message != ""){
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Prefixing the epoch date and parsing in UTC makes getTime() the elapsed
                    // milliseconds, so "00:02:00.00" becomes 120000; text that does not match
                    // throws and is only logged.
                    Date date = formatter.parse("1970-01-01"+" "+message);
                    // Percent done comes from elapsed ms times 100 divided by the duration, using
                    // long math. A zero duration throws, and the catch below absorbs it.
                    int done = (int) (date.getTime() * 100 / videoActivity.videoDuration);
                    // A videoDuration of 240000 with 120000 ms elapsed gives 50; anything over 100
                    // is kept off the screen.
                    if (done <= 100){
                        videoActivity.seekBar.setProgress(done);
                        videoActivity.progressCountText.setText(done+"%");
                        // 120 s splits into 0 hours, 2 minutes and 0 seconds for the duration
                        // format string.
                        int s = (int) (float) date.getTime()/1000;
                        long h = s/3600;
                        s = s%3600;
                        long minutes = s/60;
                        int remainingSec = s%60;
                        message = String.format(videoActivity.getResources()
                                .getString(R.string.durationformatprogress),
                                h, minutes, remainingSec);
                        String duration = ProgressDialogHolder.formatTime((int) videoActivity.videoDuration);
                        videoActivity.timeText.setText(message+"/"+duration);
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
        // Code to show preview
        videoActivity.addToMediaStore(videoActivity.outputPath, videoActivity.videoDuration);
        Intent intent = new Intent(videoActivity, VideoAudioPreviewActivity.class);
        // Only the output path is passed; unlike the audio handler, no operation type or "type"
        // extra is set. finish() drops this screen so back from the preview skips it.
        intent.putExtra("play_path", videoActivity.outputPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        videoActivity.startActivity(intent);
        videoActivity.finish();
    }

    @Override
    public void onFinish() {
    }
}
