/*
 * Handles a command whose success starts a second one on the progress screen. Progress lines only
 * hide the time label, and a failure goes to the activity's shared failure handler. On success it
 * resets the bar and percent label and picks an unused output name in outputDir. It then runs a
 * concat of the two input files into that name through executeCommandWithOutputs.
 */
package app.listeners;

import android.view.View;

import com.velvebex.videotomp3.activity.ShowAudioProgressActivity;

import java.io.File;

public class MergeAudioCallback extends media.command.handler.ExecuteResponseHandler {

    public final ShowAudioProgressActivity activity;
    public final File outputDir;
    public final File firstInput;
    public final File secondInput;

    public MergeAudioCallback(ShowAudioProgressActivity activity, File outputDir, File firstInput, File secondInput)
    {
        this.activity = activity;
        this.outputDir = outputDir;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onProgress(String line)
    {
        activity.timeText.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message)
    {
        ShowAudioProgressActivity.onProcessFailed(activity);
    }

    @Override
    public void onFinish()
    {

    }

    @Override
    public void onSuccess(String message)
    {
        activity.progressCountText.setText("0%");
        activity.seekBar.setProgress(0);
        String filename = activity.fileName;
        String extension = "." + activity.fileExtension;
        activity.displayName = filename;
        File file = new File(outputDir, filename + extension);
        int dupCount = 0;
        // Appends a counter until the name is free: if song.mp3 exists it tries song1.mp3, then
        // song2.mp3. displayName follows the chosen name, without the extension.
        while(file.exists()) {
            dupCount++;
            file = new File(outputDir, filename + dupCount + extension);
            activity.displayName = filename + dupCount;
        }
        activity.outputPath = file.getAbsolutePath();

        // The concat filter joins the audio of input 0 and then input 1 into a single audio stream
        // with no video.
        final String[] cmd = new String[] { "-i",firstInput.getAbsolutePath(), "-i", secondInput.getAbsolutePath(), "-filter_complex",
                "[0:a][1:a]concat=n=2:v=0:a=1", "-preset", "ultrafast", file.getAbsolutePath(), "-hide_banner"};
        activity.executeCommandWithOutputs(cmd, firstInput, secondInput);

    }
}
