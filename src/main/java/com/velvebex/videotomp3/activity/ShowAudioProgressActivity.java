/*
 * Runs one audio job per launch, chosen by the "from_where" extra: join, convert, omit a section,
 * change bitrate, change speed and pitch, reverse, or mix two tracks. onCreate reads that job's
 * extras, picks an unused output file in the job's folder, builds an argument array in ffmpeg
 * syntax and hands it to ffmpeg.a with a callback. Join, convert, bitrate, reverse and mix go
 * through executeCommand and AudioProgressHandler, while omit and speed pass their own callbacks.
 * The public fields hold each job's state, such as outputPath, displayName, duration and
 * operationType, and every callback and listener is handed this activity. While ffmpeg.a() returns
 * true, back asks before leaving, and addToMediaStore registers a finished file.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ConvertFfmpegCallback;
import app.listeners.ConvertProgressCallback;
import app.listeners.DialogDismissListener;
import app.listeners.CancelConvertListener;
import app.listeners.AudioProgressHandler;
import app.listeners.MergeAudioCallback;
import app.media.util.AudioApp;
import app.media.album.AudioFileItem;
import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.widget.CircularSeekBar;

import d.a.a.i;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ShowAudioProgressActivity extends AppCompatActivity {
    public LinearLayout progressLayout;

    /**
     * Obtained and prepared in onCreate before any branch runs; every job start and the check in
     * onBackPressed go through it.
     */
    public i ffmpeg;

    public Bundle extras;

    /**
     * outputPath is set by every job except omit, which keeps its two part files in
     * firstOutputFile and secondOutputFile instead. displayName is the output's base name with any
     * numeric suffix, and becomes the media title.
     */
    public String inputPath, fileExtension, source, fileName, songName, convertExtension, outputPath, displayName;


    /**
     * duration is the expected output length in song_duration units: the sum of the songs for
     * join, the kept span for omit, the shorter or longer track for mix, and the input's length
     * for the other jobs.
     */
    public float duration, pitch, tempo, firstVolume, secondVolume;

    public CircularSeekBar seekBar;

    public int selectedBitrate;

    /**
     * minValue and maxValue bound the section that omit removes, in milliseconds, since the
     * command divides them by 1000.
     */
    public long minValue, maxValue, songDuration;

    /**
     * Set per job: 0 join, 2 convert, 3 reverse, 5 omit, 6 bitrate, 7 speed, 9 mix.
     */
    public int operationType;
    /**
     * The two omit parts: the audio before minValue and the audio from maxValue on.
     */
    public File firstOutputFile, secondOutputFile;


    public TextView progressCountText, timeText;
    public LinearLayout failLayout;


    // stops ffmpeg, removes the partial output and shows the failure layout
    public static void onProcessFailed(ShowAudioProgressActivity activity) {
        activity.ffmpeg.c();
        String path = activity.outputPath;
        // An omit job never sets outputPath, so for it nothing is deleted here.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        activity.progressLayout.setVisibility(View.GONE);
        activity.failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each branch below matches one from_where value. A value that matches none, or intent extras
     * that are absent, leaves the progress screen up with no job started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays on while the job runs; onBackPressed clears it only on the path that leaves the
        // activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_show_progress);

        // Obtained before the branches below, since each of them starts its job through this
        // instance.
        ffmpeg = i.a(this);
        ffmpeg.b();

        progressLayout = findViewById(R.id.progress_layout);
        seekBar = (CircularSeekBar) findViewById(R.id.seekbarMixing);
        progressCountText = findViewById(R.id.ProgressCountTextView);
        timeText = findViewById(R.id.time_text);
        failLayout = findViewById(R.id.fail_layout);


        extras = getIntent().getExtras();
        if (extras != null) {
            source = extras.getString("from_where");
            if (source.equals("join_audio")) {
                fileExtension = extras.getString("input_file_formate");
                fileName = extras.getString("file_name");

                // Created on demand, so that the free-name search and the output file have a
                // folder to go in.
                File dir = new File(AudioApp.joinDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Free-name search: for file_name "mix" it tries mix.mp3, then mix1.mp3, mix2.mp3
                // and so on, and displayName gets the same suffix.
                String temp = fileName, ext = ".mp3";
                displayName = fileName;
                File newFile = new File(dir, temp + ext);
                int count = 0;
                while (newFile.exists()) {
                    count++;
                    newFile = new File(dir, temp + count + ext);
                    displayName = fileName + count;
                }

                outputPath = newFile.getAbsolutePath();

                operationType = 0;
                // The songs come from the static list on AudioJoinActivity, which has to be filled
                // before this activity starts; the list order is the join order.
                ArrayList<AudioFileItem> audiosArray = AudioJoinActivity.selectedSongs;
                String outputFilePath = outputPath;
                // inputs, one argument each, so a path may hold any character
                ArrayList<String> inputPaths = new ArrayList<>();
                // filter
                StringBuilder filterString = new StringBuilder();
                filterString.append("-filter_complex" + ",");
                // For each song its duration is added, its path becomes its own "-i" pair, and
                // "[i:0]" names stream 0 of input i as the next concat input.
                for (int i = 0; i < audiosArray.size(); i++) {
                    duration += audiosArray.get(i).duration;
                    inputPaths.add("-i");
                    inputPaths.add(audiosArray.get(i).path);
                    filterString.append("[");
                    filterString.append(i);
                    filterString.append(":0");
                    filterString.append("]");
                }
                // With three songs the filter reads "[0:0][1:0][2:0]concat=n=3:v=0:a=1 [a]": audio
                // only, with the result labelled [a].
                filterString.append("concat=n=");
                filterString.append(audiosArray.size());
                filterString.append(":v=0:a=1 [a]");

                String[] inputArray = inputPaths.toArray(new String[0]);
                // The filter text has no commas of its own, so the split gives exactly two
                // arguments: "-filter_complex" and the filter string.
                String[] filterArray = filterString.toString().split(",");
                // The split gives "-map", "[a]", "-preset" and "ultrafast"; String.split drops the
                // trailing empty piece.
                String[] outputArray = "-map [a] -preset ultrafast ".split(" ");
                // input array size + filter array size + output array size + output path
                String[] fullCommandArray = new String[inputArray.length + filterArray.length + outputArray.length + 1];
                System.arraycopy(inputArray, 0, fullCommandArray, 0, inputArray.length);
                System.arraycopy(filterArray, 0, fullCommandArray, inputArray.length, filterArray.length);
                System.arraycopy(outputArray, 0, fullCommandArray, inputArray.length + filterArray.length, outputArray.length);
                fullCommandArray[fullCommandArray.length - 1] = outputFilePath;

                executeCommand(fullCommandArray);
            } else if (source.equals("convert_audio")) {
                // A convert keeps the input's length, so duration is simply song_duration.
                duration = extras.getInt("song_duration");
                convertExtension = extras.getString("convert_extension_type");
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");

                File dir = new File(AudioApp.convertDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String temp = fileName, ext = "." + convertExtension;
                displayName = fileName;
                File newFile = new File(dir, temp + ext);
                int count = 0;
                while (newFile.exists()) {
                    count++;
                    newFile = new File(dir, temp + count + ext);
                    displayName = temp + count;
                    temp = temp + count;
                }
                outputPath = newFile.getAbsolutePath();

                // "-y" lets the output be overwritten; the target format follows convertExtension
                // through the file name.
                String[] commandArray = {"-y", "-i", inputPath, "-strict", "experimental", "-preset", "ultrafast", outputPath, "-hide_banner"};

                operationType = 2;
                executeCommand(commandArray);
            } else if (source.equals("omit_audio")) {
                inputPath = extras.getString("song_path");
                // The parts keep the input's extension, which fits the stream copies in the
                // command below.
                fileExtension = ProgressDialogHolder.getExtension(inputPath);
                fileName = extras.getString("file_name");
                minValue = extras.getLong("min_value");
                maxValue = extras.getLong("max_value");
                songDuration = extras.getInt("song_duration");
                songName = extras.getString("song_name");
                // Kept length: with song_duration 60000, minValue 10000 and maxValue 25000 it is
                // 10000 + (60000 - 25000) = 45000.
                duration = minValue + (songDuration - maxValue);

                File dir = new File(AudioApp.omitDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The part names come from song_name plus '1' or '2', not from file_name.
                String tempOne = songName + '1';
                String tempTwo = songName + '2';
                String ext = "." + fileExtension;
                File newFileOne = new File(dir, tempOne + ext);
                File newFileTwo = new File(dir, tempTwo + ext);

                int count = 0;
                while (newFileOne.exists()) {
                    count++;
                    newFileOne = new File(dir, tempOne + count + ext);
                }
                while (newFileTwo.exists()) {
                    count++;
                    newFileTwo = new File(dir, tempTwo + count + ext);
                }

                firstOutputFile = newFileOne;
                secondOutputFile = newFileTwo;

                operationType = 5;

                String output1 = newFileOne.getAbsolutePath();
                String output2 = newFileTwo.getAbsolutePath();

                // First output: the first minValue/1000 seconds. Second output: everything from
                // maxValue/1000 onward. Both are stream copies. Integer division truncates, so 10500 ms
                // becomes 10 s.
                String[] commandArray = {"-i", inputPath, "-t", "" + (minValue / 1000), "-c", "copy", output1, "-ss", "" + (maxValue / 1000), "-codec", "copy", "-preset", "ultrafast", output2, "-hide_banner"};

                try {
                    // This job reports through MergeAudioCallback with both part files rather than
                    // through executeCommand. A failure to start shows the failure layout.
                    ffmpeg.a(commandArray, new MergeAudioCallback(this, dir, firstOutputFile, secondOutputFile));
                } catch (d.a.a.a.a_2 e) {
                    progressLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }
            } else if (source.equals("bitrate_audio")) {
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                fileExtension = ProgressDialogHolder.getExtension(inputPath);
                duration = extras.getInt("song_duration");
                selectedBitrate = extras.getInt("selected_bitrate");

                File dir = new File(AudioApp.bitrateDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String temp = fileName, ext = "." + fileExtension;
                displayName = fileName;
                File newFile = new File(dir, temp + ext);
                int count = 0;
                while (newFile.exists()) {
                    count++;
                    newFile = new File(dir, temp + count + ext);
                    displayName = temp + count;
                }
                outputPath = newFile.getAbsolutePath();

                // With selectedBitrate 128 the audio bitrate argument is "128k"; the output keeps
                // the input's extension.
                String[] commandArray = {"-i", inputPath, "-ab", selectedBitrate + "k", "-preset", "ultrafast", newFile.getAbsolutePath(), "-hide_banner"};

                operationType = 6;
                executeCommand(commandArray);
            } else if (source.equals("speed_audio")) {
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                fileExtension = ProgressDialogHolder.getExtension(inputPath);
                duration = extras.getInt("song_duration");
                tempo = extras.getFloat("tempo");
                pitch = extras.getFloat("pitch");
                // Used when the extractor cannot read the file or its format.
                int sampleRate = 44100;
                MediaExtractor mediaExtractor = new MediaExtractor();
                try {
                    mediaExtractor.setDataSource(inputPath);
                    // Only track 0 is read, so its sample rate is the one that pitch scales.
                    MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
                    if (mediaFormat != null) {
                        sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Released whether reading succeeded or not.
                mediaExtractor.release();

                File dir = new File(AudioApp.speedDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Always .mp3, to match the libmp3lame codec in the command.
                String temp = fileName, ext = ".mp3";
                displayName = fileName;
                File newFile = new File(dir, temp + ext);
                int count = 0;
                while (newFile.exists()) {
                    count++;
                    newFile = new File(dir, temp + count + ext);
                    displayName = temp + count;
                }
                outputPath = newFile.getAbsolutePath();

                operationType = 7;

                String in = inputPath, output = outputPath;
                // With a 44100 Hz input and pitch 1.2, asetrate gets 52920.0; atempo gets tempo as
                // given, for example 1.5.
                float t = tempo, a = sampleRate * pitch;

                // atempo and asetrate run in that order in one filter chain before libmp3lame
                // encodes the result.
                String[] commandArray = {"-i", in, "-filter:a", "atempo=" + t + ",asetrate=" + a, "-acodec", "libmp3lame", "-preset", "ultrafast", output, "-hide_banner"};

                // Progress length after both changes: duration 60000, tempo 1.5 and pitch 1.0 give
                // 40000.
                float finalDuration = duration / (tempo * pitch);
                try {
                    // Any exception while starting shows the failure layout, without the logging
                    // that executeCommand does.
                    ffmpeg.a(commandArray, new ConvertProgressCallback(this, finalDuration));
                } catch (Exception e) {
                    progressLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }
            } else if (source.equals("reverse_audio")) {
                inputPath = extras.getString("input_file_path");
                fileName = extras.getString("file_name");
                fileExtension = ProgressDialogHolder.getExtension(inputPath);
                duration = extras.getInt("song_duration");

                File dir = new File(AudioApp.reverseDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String temp = fileName, ext = "." + fileExtension;
                displayName = fileName;
                File newFile = new File(dir, temp + ext);
                int count = 0;
                while (newFile.exists()) {
                    count++;
                    newFile = new File(dir, temp + count + ext);
                    displayName = temp + count;
                }
                outputPath = newFile.getAbsolutePath();

                // areverse reverses the whole track; the output keeps the input's extension.
                String[] commandArray = {"-i", inputPath, "-af", "areverse", "-preset", "ultrafast", newFile.getAbsolutePath(), "-hide_banner"};

                operationType = 3;
                executeCommand(commandArray);
            } else if (source.equals("mix_audio")) {
                // The output extension follows song 0 of the selection, whichever song mixTracks
                // is given first.
                fileExtension = ProgressDialogHolder.getExtension(AudioMixActivity.selectedSongs.get(0).path);
                fileName = extras.getString("file_name");
                firstVolume = extras.getFloat("first_volume");
                secondVolume = extras.getFloat("second_volume");
                String audioType = extras.getString("audio_type");
                ArrayList<Integer> listTimes = new ArrayList<Integer>();

                for (int i = 0; i < AudioMixActivity.selectedSongs.size(); i++) {
                    listTimes.add(AudioMixActivity.selectedSongs.get(i).duration);
                }

                int max = Collections.max(listTimes);
                int min = Collections.min(listTimes);

                // The track whose length matches the choice goes first and keeps its own volume.
                // With song 0 at 90000 and song 1 at 60000, "short" picks 60000 and calls
                // mixTracks(song 1, song 0, secondVolume, firstVolume). Equal lengths take the
                // song 0 branch.
                if (audioType.equals("short")) {
                    duration = min;
                    if (AudioMixActivity.selectedSongs.get(0).duration == min) {
                        mixTracks(AudioMixActivity.selectedSongs.get(0).path, AudioMixActivity.selectedSongs.get(1).path, firstVolume, secondVolume, audioType);
                    } else if (AudioMixActivity.selectedSongs.get(1).duration == min) {
                        mixTracks(AudioMixActivity.selectedSongs.get(1).path, AudioMixActivity.selectedSongs.get(0).path, secondVolume, firstVolume, audioType);
                    } else {
                        // Reached only when the min belongs to a song after the first two, and
                        // then no job starts.
                        return;
                    }
                } else {
                    duration = max;
                    if (AudioMixActivity.selectedSongs.get(0).duration == max) {
                        mixTracks(AudioMixActivity.selectedSongs.get(0).path, AudioMixActivity.selectedSongs.get(1).path, firstVolume, secondVolume, audioType);
                    } else if (AudioMixActivity.selectedSongs.get(1).duration == max) {
                        mixTracks(AudioMixActivity.selectedSongs.get(1).path, AudioMixActivity.selectedSongs.get(0).path, secondVolume, firstVolume, audioType);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Finds a free name in the mix folder the same way the other jobs do, then mixes the two
     * inputs, each scaled by its own volume filter. amix ends at the shorter input for "short" and
     * at the longer one otherwise.
     */
    public final void mixTracks(String firstAudio, String secondAudio, float firstVolume, float secondVolume, String type) {
        File dir = new File(AudioApp.mixDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String temp = fileName, ext = "." + fileExtension;
        displayName = fileName;
        File newFile = new File(dir, temp + ext);
        int count = 0;
        while (newFile.exists()) {
            count++;
            newFile = new File(dir, temp + count + ext);
            displayName = temp + count;
        }
        outputPath = newFile.getAbsolutePath();

        operationType = 9;

        float d = duration;
        String output = newFile.getAbsolutePath();
        String[] commandArray;
        if (type.equals("short")) {
            // With firstVolume 0.5 the first chain reads "[0:a]volume=0.5[a0]".
            commandArray = new String[]{"-i", firstAudio, "-i", secondAudio, "-filter_complex", "[0:a]volume=" + firstVolume + "[a0];[1:a]volume=" + secondVolume + "[a1];[a0][a1]amix=duration=shortest", "-preset", "ultrafast", output, "-hide_banner"};
        } else {
            commandArray = new String[]{"-i", firstAudio, "-i", secondAudio, "-filter_complex", "[0:a]volume=" + firstVolume + "[a0];[1:a]volume=" + secondVolume + "[a1];[a0][a1]amix=duration=longest", "-preset", "ultrafast", output, "-hide_banner"};
        }
        executeCommand(commandArray);
    }

    /**
     * Starts a job that reports through AudioProgressHandler. Start failures and a missing native
     * library are logged and show the failure layout.
     */
    public final void executeCommand(String[] commandArray) {
        try {
            ffmpeg.a(commandArray, new AudioProgressHandler(this));
        } catch (d.a.a.a.a_2 e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like executeCommand, but gives both files to ConvertFfmpegCallback; any exception while
     * starting is dropped here.
     */
    public final void executeCommandWithOutputs(String[] commandArray, File firstFile, File secondFile) {
        try {
            ffmpeg.a(commandArray, new ConvertFfmpegCallback(this, firstFile, secondFile));
        } catch (Exception e) {
        }

    }

    /**
     * Inserts a row for the file into the external audio table, then asks the media scanner to
     * scan the same file. time goes into DURATION as given.
     */
    public void addToMediaStore(String filePath, float time) {
        ContentValues values = new ContentValues();
        long current = System.currentTimeMillis();
        values.put(MediaStore.Audio.Media.TITLE, displayName);
        // DATE_ADDED is in seconds: 123456789 ms becomes 123456.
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
        // The insert comes before the scan broadcast; the Uri it returns is not kept.
        contentResolver.insert(base, values);
        // add the song to the media scanner
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * Builds the confirm dialog from permission_alert: the icon and title follow source, the
     * message is msg, the close image gets DialogDismissListener, and Yes hands file to
     * CancelConvertListener. file is null for an omit job.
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
        cancelImage.setOnClickListener(new DialogDismissListener(this, mDialog));

        TextView processnameText = mDialog.findViewById(R.id.processname);
        // A source that matches no branch keeps the layout's default icon and title.
        if (source.equals("join_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_join);
            processnameText.setText(getResources().getString(R.string.join_audio));
        } else if (source.equals("convert_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_converter);
            processnameText.setText(getResources().getString(R.string.convert_audio));
        } else if (source.equals("omit_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_omit);
            processnameText.setText(getResources().getString(R.string.omit_audio));
        } else if (source.equals("bitrate_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_resizer);
            processnameText.setText(getResources().getString(R.string.bitrate_audio));
        } else if (source.equals("speed_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_speed);
            processnameText.setText(getResources().getString(R.string.speed_audio));
        } else if (source.equals("reverse_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_reverse);
            processnameText.setText(getResources().getString(R.string.reverse_audio));
        } else if (source.equals("mix_audio")) {
            ImageView converterImage = mDialog.findViewById(R.id.convert_image);
            converterImage.setImageResource(R.drawable.ic_mixer);
            processnameText.setText(getResources().getString(R.string.mix_audio));
        }

        ok_text.setText(this.getResources().getString(R.string.yes));
        message_text.setText(msg);

        ok_text.setOnClickListener(new CancelConvertListener(this, mDialog, file));

        mDialog.show();

    }

    /**
     * While ffmpeg.a() returns true, back only opens the cancel dialog and the activity stays.
     * Otherwise the keep-screen-on flag is cleared and the activity is left. Exceptions here are
     * swallowed, and back then does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            Window window;
            // With no instance there is nothing to ask, so the activity is left.
            if (ffmpeg == null) {
                window = getWindow();
            } else {
                if (ffmpeg.a()) {
                    // The omit job's first pass sets no outputPath; its part files are held in
                    // firstOutputFile and secondOutputFile, which the cancel removes.
                    showCancelDialog(getResources().getString(R.string.cancel_process_alert), outputPath == null ? null : new File(outputPath));
                    return;
                }
                window = getWindow();
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The flag is cleared only on the leaving path, so the screen stays on while the
            // dialog is open.
            super.onBackPressed();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
