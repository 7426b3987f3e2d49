/*
 * Splits one audio file into two at a chosen time with a single ffmpeg command that writes both
 * parts. onCreate reads the input path, split time, total duration and two base names from the
 * launching Intent's extras. It then picks free output names in AudioApp.splitDirPath and passes
 * the argument array to ffmpeg with an AudioSplitProgressListener. The output paths are kept in
 * fields so that back, while ffmpeg.a() is true, can open a confirm dialog whose yes button hands
 * both files to AudioSplitDeleteListener. addToMediaStore registers a finished file with
 * MediaStore and the media scanner.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.helper.LikePatternUtils;
import app.listeners.AudioSplitCancelListener;
import app.listeners.AudioSplitDeleteListener;
import app.listeners.AudioSplitProgressListener;
import app.media.util.AudioApp;

import androidx.appcompat.app.AppCompatActivity;
import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.R;

import d.a.a.a.a_2;
import d.a.a.i;

import java.io.File;

public class AudioShowSplitProgressActivity extends AppCompatActivity {

    /**
     * secondOutputName and firstOutputName hold the chosen base names without extension, including
     * any counter suffix picked in onCreate.
     */
    public String secondOutputName;
    public String firstOutputName;
    /**
     * Absolute paths of the two outputs, read again by onBackPressed to build the confirm dialog.
     */
    public String outputPath1;
    public String outputPath2;
    public String path_name1;
    public String path_name2;
    public String inputMusicPath;
    public String file_exte_name;
    /**
     * Split point in milliseconds; offsetTime copies it and remainingTime is total_duration minus
     * it, so a 200000 total split at 90000 leaves 110000.
     */
    public int splitTime;
    public int total_duration;
    public int offsetTime;
    public int remainingTime;
    public ProgressBar mProgressBar;
    public ImageView successImageView;
    public Bundle fromBundle;
    public i ffmpeg;
    public String callFromWhere;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_show_progress);
        ffmpeg = i.a(this);
        i.a(this).b();
        TextView messageText = (TextView) findViewById(R.id.SongWarninngMixingextra);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        successImageView = (ImageView) findViewById(R.id.icon);
        fromBundle = getIntent().getExtras();

        // Without extras, or when from_where is not split_audio, no command is started and only
        // the layout is shown.
        if (fromBundle != null) {
            callFromWhere = fromBundle.getString("from_where");
            if (callFromWhere.equals("split_audio")) {
                inputMusicPath = fromBundle.getString("input_file");
                file_exte_name = ProgressDialogHolder.getExtension(inputMusicPath);
                splitTime = fromBundle.getInt("split_duration");
                fromBundle.getString("song_name");
                path_name1 = fromBundle.getString("file_name1");
                path_name2 = fromBundle.getString("file_name2");
                total_duration = fromBundle.getInt("total_song_duration");
                offsetTime = splitTime;
                remainingTime = total_duration - splitTime;
                // The split directory and any missing parents are created before output files are
                // placed in it.
                File absolutePath = new File(AudioApp.splitDirPath);
                if (!absolutePath.exists()) {
                    absolutePath.mkdirs();
                }
                String fileName = path_name1;
                String fileName2 = path_name2;
                // Both outputs share one extension: a dot followed by what
                // ProgressDialogHolder.getExtension returned for the input path.
                String extension = LikePatternUtils.newBuilder(".").append(file_exte_name).toString();
                String inputPath = inputMusicPath;
                StringBuilder builder = LikePatternUtils.concat(fileName, extension);
                File outPutFilePath = new File(absolutePath, builder.toString());
                StringBuilder builder2 = LikePatternUtils.concat(fileName2, extension);
                File outPutFilePath1 = new File(absolutePath, builder2.toString());
                firstOutputName = fileName;
                secondOutputName = fileName2;
                int num = 0;

                // Append a counter until both output names are free
                while (outPutFilePath.exists()) {
                    // One counter is shared by both loops, so the second name continues from where
                    // the first stopped. If part one needed suffix 2, part two starts trying at 3.
                    // firstOutputName and secondOutputName keep the chosen names without the extension.
                    outPutFilePath = new File(absolutePath, LikePatternUtils.concatNumbered(fileName, ++num, extension).toString());
                    firstOutputName = LikePatternUtils.withNumber(path_name1, num);
                }
                while (outPutFilePath1.exists()) {
                    outPutFilePath1 = new File(absolutePath, LikePatternUtils.concatNumbered(fileName2, ++num, extension).toString());
                    secondOutputName = LikePatternUtils.withNumber(path_name2, num);
                }
                // Kept in fields so onBackPressed can pass these same two files to the confirm
                // dialog.
                outputPath1 = outPutFilePath.getAbsolutePath();
                outputPath2 = outPutFilePath1.getAbsolutePath();
                int mid = splitTime;
                String path1 = outPutFilePath.getAbsolutePath();
                String path2 = outPutFilePath1.getAbsolutePath();
                // -t and -ss both take seconds from integer division, so a split of 90500 ms gives
                // 90 as the first part's length and the second part's start, dropping the 500 ms;
                // both parts use stream copy.
                String[] commd = new String[]{"-i", inputPath, "-t", "" + (mid / 1000), "-c", "copy", path1, "-ss", "" + (mid / 1000), "-codec", "copy", "-preset", "ultrafast", path2, "-hide_banner"};
                try {
                    ffmpeg.a(commd, new AudioSplitProgressListener(this));
                } catch (a_2 e) {
                    // If the command cannot be started, the progress bar and success icon are
                    // hidden and the fail message replaces the text.
                    mProgressBar.setVisibility(View.GONE);
                    successImageView.setVisibility(View.GONE);
                    messageText.setText(R.string.fail_message);
                    e.printStackTrace();
                } catch (UnsatisfiedLinkError e) {
                    mProgressBar.setVisibility(View.GONE);
                    successImageView.setVisibility(View.GONE);
                    messageText.setText(R.string.fail_message);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the permission_alert layout as a yes/cancel prompt with the split icon and title.
     * Touches outside do not dismiss it, the cancel image gets AudioSplitCancelListener only if
     * the layout has one, and yes gets AudioSplitDeleteListener with both files.
     */
    @SuppressLint("WrongConstant")
    public void showConfirmDialog(String message, final File file1, final File file2) {
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView text = (TextView) dialog.findViewById(R.id.message_text);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.ok_text);
        dialogButton.setText(getResources().getString(R.string.yes));
        ImageView settingImage = (ImageView) dialog.findViewById(R.id.cancel_image);
        if (settingImage != null) {
            settingImage.setOnClickListener(new AudioSplitCancelListener(this, dialog));
        }
        TextView mSkipText = (TextView) dialog.findViewById(R.id.processname);
        ImageView icon = (ImageView) dialog.findViewById(R.id.convert_image);
        icon.setImageResource(R.drawable.ic_split);
        mSkipText.setText(getResources().getString(R.string.split_audio));
        text.setText(message);
        dialogButton.setOnClickListener(new AudioSplitDeleteListener(this, dialog, file1, file2));
        dialog.show();
    }

    /**
     * Inserts an external audio row with title, path, duration, a fixed audio/mpeg mime type and
     * the app name as artist and album, then broadcasts a media scan for the same file. date_added
     * is in seconds because currentTimeMillis is divided by 1000 and cast to int, so 5500 ms would
     * store 5.
     */
    public void addToMediaStore(String title, String file_name, float duration) {
        ContentValues content_values = new ContentValues();
        long createdTime = System.currentTimeMillis();
        content_values.put("title", title);
        content_values.put("date_added", (int) (createdTime / 1000));
        content_values.put("mime_type", "audio/mpeg");
        content_values.put("_data", file_name);
        content_values.put("is_music", true);
        content_values.put("artist", getResources().getString(R.string.app_name));
        content_values.put("album", getResources().getString(R.string.app_name));
        content_values.put("duration", duration);
        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, content_values);
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(Uri.fromFile(new File(file_name)));
        sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // While ffmpeg.a() returns true, back opens the confirm dialog with both output files
        // instead of leaving; otherwise normal back handling runs.
        if (ffmpeg.a()) {
            showConfirmDialog(this.getResources().getString(R.string.cancel_process_alert), new File(outputPath1), new File(outputPath2));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
