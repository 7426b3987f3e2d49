/*
 * Extracts the audio of a chosen section of a video into a new file. onCreate reads the path,
 * name, section bounds in milliseconds and target extension, finds an unused name in the
 * video-to-audio folder and starts the job through ffmpeg.a with VideoProgressHandler, which is
 * handed this activity. While ffmpeg.a() returns true, back opens showCancelDialog with the output
 * file; otherwise the screen flag is cleared and the activity closes. addToMediaStore registers a
 * finished file, and deleteRecursively removes a file or a folder tree.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ShowVideoProgressDeleteListener;
import app.listeners.VideoProgressHandler;
import app.listeners.VideoProgressDismissListener;
import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.widget.CircularSeekBar;

import d.a.a.i;

import java.io.File;

public class ShowVideoProgressActivity extends AppCompatActivity {
    public LinearLayout progressLayout;


    public Bundle extras;
    public i ffmpeg;

    public String fileName ,outputPath ,inputPath , convertExtension , displayName;
    /**
     * Section bounds in milliseconds; the command truncates them to whole seconds.
     */
    public int maxValue ,minValue;

    public CircularSeekBar seekBar;
    public ProgressBar progressBar;
    public TextView progressCountText , timeText;
    public LinearLayout failLayout;


    /**
     * Stays 0 when the intent carries no extras.
     */
    public long videoDuration = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_show_progress);

        ffmpeg = i.a(this);
        ffmpeg.b();

        progressLayout = findViewById(R.id.progress_layout);

        seekBar = (CircularSeekBar) findViewById(R.id.seekbarMixing);
        seekBar.setIsTouchEnabled(false);


        progressCountText =findViewById(R.id.ProgressCountTextView);
        timeText =findViewById(R.id.time_text);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        failLayout = findViewById(R.id.fail_layout);

        extras = getIntent().getExtras();
        if (extras != null) {
            inputPath = extras.getString("input_file_path");
            fileName = extras.getString("file_name");
            videoDuration = extras.getInt("video_duration");
            minValue = extras.getInt("min_value");
            maxValue = extras.getInt("max_value");
            convertExtension = extras.getString("convert_extension_type");

            File dir = new File(AudioApp.videoToAudioDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Finds a free "name.ext", "name1.ext", and so on. displayName takes the same suffix.
            String temp = fileName, ext = "." + convertExtension;
            displayName = fileName;
            File newFile = new File(dir, temp + ext);
            int count = 0;
            while (newFile.exists()) {
                count++;
                newFile = new File(dir, temp + count + ext);
                displayName = temp + count;
            }
            outputPath = newFile.getAbsolutePath();


            // Starts at minValue/1000 and lasts the difference of the truncated bounds: minValue
            // 12500 and maxValue 47900 give -ss 12 and -t 35. "-map a" keeps only the audio
            // streams, and "-q:a 0" sets the audio quality scale to 0.
            String[] commandArray = {"-i", inputPath, "-ss", "" + minValue / 1000, "-t", "" + ((maxValue / 1000) - (minValue / 1000)), "-q:a", "0", "-map", "a", outputPath};


            try {
                // Start failures and a missing native library are logged and show the failure
                // layout, as a failed run does.
                ffmpeg.a(commandArray, new VideoProgressHandler(this));
            } catch (d.a.a.a.a_2 e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Depth first: children are deleted before their folder, and the first failure stops the walk
     * and returns false, leaving the rest in place. A plain file is just deleted, and a folder
     * whose listing is null goes straight to its own delete.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if(children != null){
                for (String child : children) {
                    boolean success = deleteRecursively(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
            }

        }
        return file.delete();
    }

    /**
     * Same registration as on the audio screen: a MediaStore row titled displayName, then a scan
     * request for the file. DATE_ADDED takes seconds, hence the division by 1000.
     */
    public void addToMediaStore(String filePath , float time) {
        ContentValues values = new ContentValues();
        long current = System.currentTimeMillis();
        values.put(MediaStore.Audio.Media.TITLE, displayName);
        values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (current / 1000));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        values.put(MediaStore.Audio.AudioColumns.ARTIST, getResources().getString(R.string.app_name));
        values.put(MediaStore.Audio.AudioColumns.ALBUM, getResources().getString(R.string.app_name));
        values.put(MediaStore.Audio.AudioColumns.DURATION, time);
        // put the value in database
        ContentResolver contentResolver = getContentResolver();
        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        contentResolver.insert(base, values);
        // add the song to the media scanner
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * Confirm dialog with the video-to-audio icon and title; the close image gets
     * VideoProgressDismissListener, and Yes gives file to ShowVideoProgressDeleteListener.
     */
    @SuppressLint("WrongConstant")
    public void showCancelDialog(final String msg, final File file) {
        final Dialog mDialog = new Dialog(this, R.style.NewDialog);
        mDialog.setContentView(R.layout.permission_alert);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView message_text = mDialog.findViewById(R.id.message_text);
        TextView ok_text = mDialog.findViewById(R.id.ok_text);

        ImageView cancelImage = mDialog.findViewById(R.id.cancel_image);
        cancelImage.setOnClickListener(new VideoProgressDismissListener(this, mDialog));

        TextView processnameText = mDialog.findViewById(R.id.processname);
        ImageView converterImage = mDialog.findViewById(R.id.convert_image);
        converterImage.setImageResource(R.drawable.ic_videotomp3);
        processnameText.setText(getResources().getString(R.string.video_to_audio));


        ok_text.setText(this.getResources().getString(R.string.yes));
        message_text.setText(msg);

        ok_text.setOnClickListener(new ShowVideoProgressDeleteListener(this, mDialog, file));

        mDialog.show();

    }



    @Override
    public void onBackPressed() {
        // While ffmpeg.a() returns true, back only opens the cancel dialog and the activity stays;
        // otherwise the keep-screen-on flag is cleared before leaving.
        if(ffmpeg.a()) {
            showCancelDialog(getResources().getString(R.string.cancel_process_alert), new File(outputPath));
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onBackPressed();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
