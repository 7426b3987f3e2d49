/*
 * Receives the callbacks of a media command run on the progress screen, along with two temporary
 * files to remove afterwards. Each progress line is parsed for its elapsed time, which drives the
 * seek bar, the percent label and an elapsed/total time label, all measured against the activity's
 * duration. A failure goes to the activity's shared failure handler. On success the output is
 * added to the media store, both temporary files are deleted, and the preview screen is opened for
 * the result before the progress screen finishes.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ConvertFfmpegCallback extends media.command.handler.ExecuteResponseHandler {
    public final ShowAudioProgressActivity activity;
    public final File tempFile1;
    public final File tempFile2;


    public ConvertFfmpegCallback(ShowAudioProgressActivity activity, File tempFile1, File tempFile2)
    {
        this.activity = activity;
        this.tempFile1 = tempFile1;
        this.tempFile2 = tempFile2;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(String line) {
        // read the elapsed time between "time=" and " bitrate" of the progress line
        int startIndex = line.indexOf("time=");
        int lastIndex = line.indexOf(" bitrate");

        if (startIndex != -1 && lastIndex != -1) {
            // Starts after the five characters of "time=" and stops before " bitrate", so
            // "time=00:00:30.00 bitrate=128k" yields "00:00:30.00".
            String substr = line.substring(startIndex + 5, lastIndex);
            if (substr != "") {
                try {
                    // Putting the epoch date in front and parsing in UTC makes getTime return the
                    // elapsed milliseconds, 30000 for the example above.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String timeInEpoch = "1970-01-01 " + substr;
                    Date date = formatter.parse(timeInEpoch);
                    long milli = (long) date.getTime();
                    // This percent assumes the duration is in milliseconds, like the parsed time:
                    // 30000 of 120000 gives 25. Values above 100 are not shown.
                    int progress = (int) (milli * 100 / (long) activity.duration);
                    if (progress <= 100) {
                        activity.seekBar.setProgress(progress);
                        activity.progressCountText.setText(String.valueOf(progress) + "%");
                    }

                    // Splits the elapsed milliseconds into hours, minutes within the hour and
                    // seconds within the minute, so 3725000 prints 01:02:05.
                    String currentDuration = String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(milli),
                            TimeUnit.MILLISECONDS.toMinutes(milli) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(milli) % TimeUnit.MINUTES.toSeconds(1)
                    );
                    String totalDur = ProgressDialogHolder.formatTime((int) activity.duration);
                    activity.timeText.setText(currentDuration + " / " + totalDur);
                } catch (Exception ex) {
                    // A line that fails to parse or format only prints its stack trace, and the
                    // run carries on.
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(String message) {
        ShowAudioProgressActivity.onProcessFailed(activity);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onSuccess(String message) {
        // The result is registered with its path and duration before clean-up and navigation.
        activity.addToMediaStore(activity.outputPath, activity.duration);

        if (tempFile1.exists()) {
            tempFile1.delete();
        }

        if (tempFile2.exists()) {
            tempFile2.delete();
        }

        Intent intent = new Intent(activity, VideoAudioPreviewActivity.class);
        intent.putExtra("play_path", activity.outputPath);
        intent.putExtra("fragment_postion", activity.operationType);
        intent.putExtra("type", "audio");
        // CLEAR_TOP reuses a preview activity already in the task and closes the activities above
        // it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing removes the progress screen, so back does not return to a completed run.
        activity.finish();
    }

    @Override
    public void onFinish() {

    }
}
