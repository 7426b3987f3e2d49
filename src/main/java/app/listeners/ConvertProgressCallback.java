/*
 * Receives the callbacks of a media command run on the progress screen, with the total duration
 * fixed at construction. Each progress line's elapsed time becomes a percent for the seek bar and
 * label. Unless the screen's source is "speed_audio", it also becomes an elapsed/total time label;
 * that source hides the label instead. A failure goes to the activity's shared failure handler.
 * Success adds the output to the media store with the stored duration, opens the preview screen
 * for it and finishes the progress screen.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ConvertProgressCallback extends media.command.handler.ExecuteResponseHandler  {
    public final ShowAudioProgressActivity activity;
    /**
     * The divisor for the percent and the total shown in the time label; it has to be in
     * milliseconds to match the parsed elapsed time.
     */
    public final float totalDuration;

    public ConvertProgressCallback(ShowAudioProgressActivity activity, float totalDuration)
    {
        this.activity = activity;
        this.totalDuration = totalDuration;
    }

    private static final String timePattern = "%02d:%02d:%02d";
    /**
     * Together with startEpochTime, this lets a clock reading such as 00:00:30.00 be parsed as a
     * moment on the epoch day.
     */
    private static final String timeFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String startEpochTime = "1970-01-01 ";

    @Override
    public void onStart() {

    }
    @Override
    public void onProgress(String line)
    {
            // read the elapsed time between "time=" and " bitrate" of the progress line
            int startIndex = line.indexOf("time=");
            int lastIndex = line.indexOf(" bitrate");

            if (startIndex != -1 && lastIndex != -1) {
                // Skips the five characters of "time=" and stops before " bitrate", so
                // "time=00:00:30.00 bitrate=128k" yields "00:00:30.00".
                String substr = line.substring(startIndex + 5, lastIndex);
                if (substr != "") {
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat);
                        // Parsing in UTC keeps any zone offset out of the epoch-day date, so
                        // getTime gives the elapsed milliseconds, 30000 here.
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String timeInEpoch = startEpochTime + substr;
                        Date date = formatter.parse(timeInEpoch);
                        long milli = (long) date.getTime();
                        // With a total of 120000, an elapsed 30000 gives 25; results above 100
                        // leave the bar and label as they were.
                        int progress = (int) (milli * 100 / (long) totalDuration);
                        if (progress <= 100) {
                            activity.seekBar.setProgress(progress);
                            activity.progressCountText.setText(String.valueOf(progress) + "%");
                        }

                        // For speed_audio the time label is hidden on every progress line, while
                        // the bar and percent still update.
                        if (activity.source.equals("speed_audio")) {
                            activity.timeText.setVisibility(View.GONE);
                        } else {
                            String currentDuration = String.format(
                                    timePattern,
                                    TimeUnit.MILLISECONDS.toHours(milli),
                                    TimeUnit.MILLISECONDS.toMinutes(milli) % TimeUnit.HOURS.toMinutes(1),
                                    TimeUnit.MILLISECONDS.toSeconds(milli) % TimeUnit.MINUTES.toSeconds(1)
                            );
                            String totalDur = ProgressDialogHolder.formatTime((int) totalDuration);
                            activity.timeText.setText(currentDuration + " / " + totalDur);
                        }
                    } catch (Exception ex) {
                        // A line that fails to parse or format is skipped after its stack trace is
                        // printed.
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
        activity.addToMediaStore(activity.outputPath, totalDuration);

        Intent intent = new Intent(activity, VideoAudioPreviewActivity.class);
        intent.putExtra("play_path", activity.outputPath);
        // Unlike ConvertFfmpegCallback, this sends no fragment position or type extras and removes
        // no temporary files.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFinish() {

    }
}
