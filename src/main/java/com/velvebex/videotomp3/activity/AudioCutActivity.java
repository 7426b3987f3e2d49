/*
 * Lets the user trim a stored audio file and save the selected range as a new file. onCreate looks
 * up the MediaStore row whose DATA equals the "musicpath" extra, loads that file into player and
 * sets rangeSeekbar to run from 0 to the row's DURATION in milliseconds. updateTimeLabels keeps
 * the labels and rangeMin/rangeMax in step with the thumbs. cutAudio builds an ffmpeg command over
 * the selected range and records outputName and outputPath, which addToMediaStore and
 * onBackPressed read later. The cursor has to stay on the matched row, because cutAudio and
 * showFileNameDialog read columns 8 and 1 from it.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.listeners.AudioCutBackButtonListener;
import app.listeners.AudioCutBackListener;
import app.listeners.AudioCutCancelListener;
import app.listeners.AudioCutCloseListener;
import app.listeners.AudioCutCompletionListener;
import app.listeners.AudioCutDeleteListener;
import app.listeners.AudioCutDialogDismissListener;
import app.listeners.AudioCutNameDialogCancelListener;
import app.listeners.AudioCutMessageCloseListener;
import app.listeners.AudioCutPlayerListener;
import app.listeners.AudioCutRangeUpdateListener;
import app.listeners.AudioCutRenameListener;
import app.listeners.AudioCutResetRangeListener;
import app.listeners.AudioCutSaveCompleteListener;
import app.listeners.AudioCutSaveListener;
import app.listeners.AudioCutSeekListener;
import app.listeners.AudioCutShareListener;
import app.listeners.CutEndBackwardListener;
import app.listeners.CutEndForwardListener;
import app.listeners.CutResetListener;
import app.listeners.CutStartBackwardListener;
import app.listeners.CutStartForwardListener;

import app.media.util.AudioApp;
import app.util.AppConstants;
import common.util.ProgressDialogHolder;

import androidx.appcompat.app.AppCompatActivity;
import b.s.O;

import c.f.b.a.F;
import c.f.b.a.e.c_2;
import c.f.b.a.e_2;
import c.f.b.a.h.h;
import c.f.b.a.l.d_2;
import c.f.b.a.l.g;
import c.f.b.a.l.l;
import c.f.b.a.l.n;
import c.f.b.a.l.w;
import c.f.b.a.m.v;
import c.f.b.b.a.h_2;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import d.a.a.i;

import java.io.File;

public class AudioCutActivity extends AppCompatActivity {
    public ImageView minusStartImage, plusStartImage, refreshStartImage, minusEndImage, plusEndImage, refreshEndImage, backArrow;
    public RelativeLayout cutNowLayout, cancelLayout;
    public Bundle extras;
    public String musicPath, sourcePath, outputPath, outputName;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener();
    public Toolbar toolbar;
    public Cursor cursor;
    public Intent previewIntent;
    public boolean playWhenReady;
    public d_2 bandwidthMeter;
    public g.a_2 mediaDataSourceFactory;
    public F player;
    public SimpleExoPlayerView playerView;
    /**
     * Last selected range in milliseconds as seen by updateTimeLabels. Both start at 0, and a
     * previous rangeMax of 0 is taken to mean no end has been recorded yet.
     */
    public long rangeMin, rangeMax;
    public TextView minValueText, maxValueText;
    public CrystalRangeSeekbar rangeSeekbar;
    public i ffmpeg;
    public h_2 interstitialAd;
    /**
     * Registered through requestAudioFocus in onCreate and abandoned in onDestroy. It reacts only
     * to AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT and ignores every other change. The null
     * check matters because onBackPressed clears player while this listener is still registered.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) && player != null) {
                player.b_4.b(false);
                // Clearing the flag means onBackPressed or any later reader does not see a stale
                // true after focus was lost.
                playWhenReady = false;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true; any other id goes to the superclass.
        switch (id) {
            case R.id.action_moreapp:
                Uri uriUrl = Uri.parse(AppConstants.developerUrl);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                // The VIEW intent may have no activity that can open the URL, so the exception is
                // caught and shown as a toast instead of crashing.
                try {
                    startActivity(launchBrowser);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_rate:
                Uri uri = Uri.parse(AppConstants.appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_share:
                // The shared text is the share_string resource, two spaces, then
                // AppConstants.appUrl.
                String sharebody = getResources().getString(R.string.share_string) + "  " + AppConstants.appUrl;
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_TEXT, sharebody);
                startActivity(share_intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public AudioCutActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_audio);
        extras = getIntent().getExtras();
        // With no extras, musicPath stays null and String.valueOf turns it into the text "null".
        // That matches no DATA row, so the check below finishes the activity.
        if (extras != null) {
            musicPath = extras.getString("musicpath");
        }

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ffmpeg = i.a(AudioCutActivity.this);
        i.a(AudioCutActivity.this).b();

        // The picker hands the song's DATA path, so the row whose DATA equals it is taken. Column
        // indexes used later follow this projection: 1 TITLE, 4 DURATION, 8 DATA.
        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.TRACK, MediaStore.Audio.AudioColumns.ARTIST_ID, MediaStore.Audio.AudioColumns.ALBUM_ID,
                MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.YEAR, MediaStore.Audio.AudioColumns.COMPOSER},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{String.valueOf(musicPath)},
                " " + MediaStore.Audio.Media._ID + " DESC");
        // Without a matching row, every later cursor read would fail, so the activity shows a
        // toast, finishes and returns before any view is set up.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // The selection guarantees this equals musicPath. Playback and the ffmpeg input both use
        // sourcePath.
        sourcePath = cursor.getString(8);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starts true, so the first call on player.b_4.b below receives true.
        playWhenReady = true;
        bandwidthMeter = new l();

        maxValueText = findViewById(R.id.max_value);
        minValueText = findViewById(R.id.min_value);
        cutNowLayout = findViewById(R.id.cut_now_layout);
        rangeSeekbar = findViewById(R.id.ranageseekbar);
        minusStartImage = findViewById(R.id.minus_image_start_point);
        plusStartImage = findViewById(R.id.plus_image_start_point);
        refreshStartImage = findViewById(R.id.refresh_image_start_point);
        minusEndImage = findViewById(R.id.minus_image_end_point);
        plusEndImage = findViewById(R.id.plus_image_end_point);
        refreshEndImage = findViewById(R.id.refresh_image_end_point);
        cancelLayout = findViewById(R.id.cancel_layout);
        backArrow = findViewById(R.id.back_arrow);

        mediaDataSourceFactory = new n(this,
                v.a(this, getResources().getString(R.string.app_name)), (w) bandwidthMeter);
        // The field is null on every new instance, so this block runs on each fresh creation.
        if (player == null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            c.f.b.a.j.d_2 trackSelector = new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));
            c.f.b.a.j.d_2 videoTrackSelector = new c.f.b.a.j.d_2(null);

            player = O.a(AudioCutActivity.this, videoTrackSelector, new e_2());
            player.b_4.a(new AudioCutPlayerListener(this));

            playerView.setPlayer(player);

            player.b_4.b(playWhenReady);
            h mediaSource = new h(Uri.parse(sourcePath),
                    mediaDataSourceFactory, new c_2(), null, null);
            player.a(mediaSource);
            // Failures in setDataSource are printed and ignored. release still runs, so the native
            // extractor is freed either way.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(sourcePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            extractor.release();
        }

        // The seekbar range is in milliseconds, while the labels show whole seconds. For a
        // DURATION of 185900 ms, integer division passes 185 to formatSeconds and drops the
        // remainder.
        rangeSeekbar.e(0.0F);
        rangeSeekbar.c(cursor.getInt(4));
        minValueText.setText("0.00");
        maxValueText.setText(ProgressDialogHolder.formatSeconds(AudioCutActivity.this, (long) (cursor.getInt(4) / 1000)));

        refreshEndImage.setOnClickListener(new AudioCutResetRangeListener(this));

        refreshStartImage.setOnClickListener(new CutResetListener(AudioCutActivity.this));

        minusStartImage.setOnClickListener(new CutStartBackwardListener(AudioCutActivity.this));

        plusStartImage.setOnClickListener(new CutStartForwardListener(AudioCutActivity.this));

        plusEndImage.setOnClickListener(new CutEndForwardListener(AudioCutActivity.this));

        minusEndImage.setOnClickListener(new CutEndBackwardListener(AudioCutActivity.this));

        cancelLayout.setOnClickListener(new AudioCutBackListener(this));

        backArrow.setOnClickListener(new AudioCutBackButtonListener(this));

        rangeSeekbar.setOnRangeSeekbarChangeListener(new AudioCutSeekListener(this));

        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new AudioCutRangeUpdateListener(AudioCutActivity.this));

        cutNowLayout.setOnClickListener(new AudioCutSaveListener(this));

        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.InterstitialAd));
        interstitialAd.a(new AudioCutCompletionListener(this));
        // A request is issued only when both interstitialAd.b() and interstitialAd.a() return
        // false.
        if (!interstitialAd.b() && !interstitialAd.a()) {
            c.f.b.b.a.d_2 adRequest = new c.f.b.b.a.d_2.a_2().a();
            interstitialAd.a.a(adRequest.a);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Same call with false that the focus listener makes. onResume does not pass true back.
        if (player != null) {
            player.b_4.b(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Nulling player after player.a() makes the null checks in the focus listener and
        // onBackPressed skip it.
        if (player != null) {
            player.a();
            player = null;
        }
        if (audioManager != null) {
            // AudioManager matches focus requests by listener, so the same audioFocusListener
            // instance given to requestAudioFocus is passed here.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When ffmpeg.a() returns true, the user is asked to confirm instead of leaving. The
        // dialog is tied to outputPath, which only cutAudio sets.
        if (ffmpeg.a()) {
            showConfirmDialog(getResources().getString(R.string.cancel_process_alert), new File(outputPath));
        } else {
            if (player != null) {
                // Stores player.y() into playWhenReady before the player is released and dropped.
                playWhenReady = player.y();
                player.a();
                player = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * TITLE comes from outputName, so this must run after cutAudio has picked the final name.
     * DATE_ADDED is stored in epoch seconds, hence the division by 1000. The scan broadcast
     * carries the file URI of the saved path.
     */
    public void addToMediaStore(String path, float duration) {
        // For example, 1700000000123 ms becomes 1700000000 seconds after the division and the int
        // cast.
        long current = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, outputName);
        values.put(MediaStore.Audio.AudioColumns.DATE_ADDED,
                (int) (current / 1000));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
        values.put(MediaStore.Audio.AudioColumns.ARTIST,
                getResources().getString(
                        R.string.app_name));
        values.put(MediaStore.Audio.AudioColumns.ALBUM,
                getResources().getString(
                        R.string.app_name));
        values.put(MediaStore.Audio.AudioColumns.DURATION, duration);
        getContentResolver().insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        sendBroadcast(i);
    }

    @SuppressLint("WrongConstant")
    public void showConfirmDialog(String message, final File path) {
        Dialog dialog = new Dialog(AudioCutActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        // setLayout runs after setContentView, so the window spans the full width and wraps its
        // height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView messageTxt = dialog
                .findViewById(R.id.message_text);
        final TextView okTxt = dialog.findViewById(R.id.ok_text);
        ImageView closeimage = dialog.findViewById(R.id.cancel_image);
        closeimage
                .setOnClickListener(new AudioCutNameDialogCancelListener(AudioCutActivity.this, dialog));

        messageTxt.setText(message);
        // The confirm button's listener receives the dialog and the output file, so it can act on
        // that exact path.
        okTxt.setOnClickListener(new AudioCutDeleteListener(AudioCutActivity.this, dialog, path));
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    public final void showMessageDialog(String message) {
        Dialog dialog = new Dialog(AudioCutActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView messageTxt = dialog
                .findViewById(R.id.message_text);
        final TextView okTxt = dialog.findViewById(R.id.ok_text);

        messageTxt.setText(message);
        final ImageView closeimage = dialog.findViewById(R.id.cancel_image);
        closeimage
                .setOnClickListener(new AudioCutMessageCloseListener(AudioCutActivity.this, dialog));
        // Here the confirm button gets a share listener instead of a delete listener, while the
        // close icon gets its own dismiss listener.
        okTxt.setOnClickListener(new AudioCutShareListener(AudioCutActivity.this, dialog));
        dialog.show();
    }

    /**
     * The intent is stored in previewIntent rather than launched at once, so startPreview can
     * launch it later. That happens right away when interstitialAd is null or its a() returns
     * false. Otherwise interstitialAd.a.d() is called and the preview is not started here.
     */
    public final void openPreview(String id, String path) {
        previewIntent = new Intent(this, VideoAudioPreviewActivity.class);
        previewIntent.putExtra("play_path", path);
        previewIntent.putExtra("fragment_postion", 1);
        previewIntent.putExtra("type", "audio");
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.a.d();
        } else {
            startPreview();
        }
    }

    public final void startPreview() {
        // Throws if previewIntent is still null, so openPreview must have run first.
        startActivity(previewIntent);
    }

    public final void cutAudio(String s) {
        // The progress dialog is kept in the static ProgressDialogHolder.progressDialog rather than
        // a local, so it stays reachable after this method returns.
        ProgressDialogHolder.progressDialog = new Dialog(AudioCutActivity.this, R.style.NewDialog);
        ProgressDialogHolder.progressDialog.setContentView(R.layout.show_progress);
        ProgressDialogHolder.progressDialog.setCanceledOnTouchOutside(false);
        ProgressDialogHolder.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        ProgressDialogHolder.progressDialog.show();
        // mkdirs creates any missing parent folders of cutDirPath. Its result is not checked.
        File dir = new File(AudioApp.cutDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String[] complexCommand;
        // The output keeps the extension of the source file, which fits the "-acodec copy" stream
        // copy below.
        String extension = "." + ProgressDialogHolder.getExtension(cursor.getString(8));
        outputName = s;
        File file = new File(dir, outputName + extension);
        // The counter is always added to the original base s, not to the last candidate. If
        // song.mp3 and song1.mp3 exist, the file becomes song2.mp3 and outputName becomes song2.
        int i = 0;
        // Append a counter until the output name is free
        while (file.exists()) {
            i++;
            file = new File(dir, s + i + extension);
            outputName = s + i;
        }
        outputPath = file.getAbsolutePath();
        // The casts need the seekbar to hold Long values, otherwise they throw ClassCastException.
        // Seconds are truncated. For a selection of 12500 to 47900 ms, startSec is 12 and duration
        // is 47 − 12 = 35.
        long startSec = (Long) rangeSeekbar.getSelectedMinValue() / 1000;
        long duration = ((Long) rangeSeekbar.getSelectedMaxValue() / 1000) - startSec;
        // "-ss" comes before "-i", so ffmpeg seeks in the input before reading. "-t" limits the
        // output to duration seconds, and "-acodec copy" copies the audio stream without
        // re-encoding.
        complexCommand = new String[]{"-ss", "" + startSec, "-i", sourcePath, "-t", "" + duration, "-acodec", "copy", "-preset", "ultrafast", outputPath, "-hide_banner"};
        // This uses the unrounded difference in milliseconds, 47900 − 12500 = 35400 in the example
        // above, not the whole-second duration given to ffmpeg.
        long timeInMilliseconds = rangeSeekbar.getSelectedMaxValue().intValue() - rangeSeekbar.getSelectedMinValue().intValue();
        try {
            ffmpeg.a(complexCommand, new AudioCutSaveCompleteListener(AudioCutActivity.this, timeInMilliseconds));
        } catch (d.a.a.a.a_2 e2) {
            e2.printStackTrace();
            ProgressDialogHolder.progressDialog.dismiss();
            showFailDialog();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            ProgressDialogHolder.progressDialog.dismiss();
            showFailDialog();
        }

    }

    /**
     * The labels come from the arguments, but the change checks read the seekbar's current
     * selection.
     */
    public final void updateTimeLabels(Number minTime, Number maxTime) {
        minValueText.setText(ProgressDialogHolder.formatSeconds(AudioCutActivity.this, (Long) minTime / 1000));
        maxValueText.setText(ProgressDialogHolder.formatSeconds(AudioCutActivity.this, (Long) maxTime / 1000));
        long selectedMin = (Long) rangeSeekbar.getSelectedMinValue();
        long selectedMax = (Long) rangeSeekbar.getSelectedMaxValue();
        long oldMin = rangeMin;
        long oldMax = rangeMax;
        rangeMin = selectedMin;
        rangeMax = selectedMax;
        // On the first call, with start 0 and end 180000, oldMin equals 0 and oldMax is 0, so
        // player.a is not called. A later move of the start to 5000 calls player.a(5000).
        if (oldMin != selectedMin) {
            player.a(selectedMin);
        }
        // Skipping when oldMax is 0 means the first recorded end value never triggers player.a.
        if (oldMax != 0 && oldMax != selectedMax) {
            player.a(selectedMax);
        }
    }

    public final void showFileNameDialog() {
        Dialog dialog = new Dialog(AudioCutActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView okTxt = dialog.findViewById(R.id.ok_text);
        TextView errorMessage = dialog.findViewById(R.id.error_message_text);
        CustomEditText filenameedittext = dialog
                .findViewById(R.id.filename_edittext);
        ImageView typeimage = dialog.findViewById(R.id.convert_image);
        typeimage.setImageResource(R.drawable.ic_cut);
        ImageView closeimage = dialog.findViewById(R.id.cancel_image);
        closeimage.setOnClickListener(new AudioCutDialogDismissListener(this, dialog));
        // The suggested name is the song's TITLE column passed through AudioApp.appendTimestamp.
        String filename = AudioApp.appendTimestamp(cursor
                .getString(1));
        filenameedittext.setText(filename);
        // The rename listener gets the edit text, the error label and the dialog, so it can read
        // the typed name, show an error in place and close the dialog.
        okTxt.setOnClickListener(new AudioCutRenameListener(AudioCutActivity.this, filenameedittext, errorMessage, dialog));
        dialog.show();
    }

    /**
     * Shown when cutAudio catches a failure. It always displays the fail_message string, and its
     * two controls have separate cancel and close listeners.
     */
    public final void showFailDialog() {
        Dialog dialog = new Dialog(AudioCutActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView messageTxt = dialog
                .findViewById(R.id.message_text);
        ImageView closeimage = dialog.findViewById(R.id.cancel_image);
        closeimage
                .setOnClickListener(new AudioCutCancelListener(AudioCutActivity.this, dialog));

        TextView okTxt = dialog.findViewById(R.id.ok_text);
        messageTxt.setText(getResources().getString(R.string.fail_message));

        okTxt.setOnClickListener(new AudioCutCloseListener(AudioCutActivity.this, dialog));
        dialog.show();
    }
}
