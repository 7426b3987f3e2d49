/*
 * Shows one picked audio file so a bitrate can be chosen for it. onCreate looks up the "musicpath"
 * extra in MediaStore and closes the screen when no row matches. Otherwise it hands the stored
 * path to the player and runs a probe command through the ffmpeg field. parseBitrate pulls the
 * "bitrate: N kb/s" figure out of text, shows it and makes it the seek bar's maximum. Listener
 * classes receive this activity, whose state sits in public fields and static helpers, and the
 * player and audio focus are let go in onBackPressed or onDestroy.
 */
package com.velvebex.videotomp3.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.s.O;

import app.helper.LikePatternUtils;
import app.media.util.AudioApp;
import app.util.AppConstants;
import app.listeners.AudioBitrateBackListener;
import app.listeners.AudioBitrateClickListener;
import app.listeners.AudioBitrateExitListener;
import app.listeners.AudioBitratePlusListener;
import app.listeners.AudioBitratePlayerListener;
import app.listeners.AudioBitrateResetListener;
import app.listeners.AudioBitrateMinusListener;
import app.listeners.AudioBitrateRunnable;
import app.listeners.AudioBitrateSeekBarListener;
import app.listeners.AudioBitrateProbeHandler;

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

import com.velvebex.videotomp3.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import d.a.a.i;

import java.io.IOException;

public class AudioBitrateActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RelativeLayout cutNowLayout, cancelLayout;
    //ffmpeg library
    public i ffmpeg;
    public TextView newBitrateText,originalBitrateText;
    public AudioManager audioManager = null;
    public boolean playWhenReady;
    public SeekBar rangeSeekBar;
    public ImageView backArrow;
    public Bundle extras;
    public String musicPath;
    public Cursor cursor;
    public String sourcePath = null;
    public Intent intent;
    /**
     * bitrate holds the last value parseBitrate read and is 0 until a parse succeeds; it also
     * becomes the seek bar's maximum.
     */
    public int bitrate = 0, retryCount, selectedBitrate;
    public ImageView refreshImageView, plusImageView, minusImageView;

    public h_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_bitrate);
        // The ffmpeg field is built from this activity here, before the probe command near the end
        // of onCreate uses it; the next line calls b() on the result of another i.a call.
        ffmpeg = i.a(AudioBitrateActivity.this);
        i.a(AudioBitrateActivity.this).b();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        extras = this.getIntent().getExtras();
        if (extras != null) {
            musicPath = extras.getString("musicpath");
        }
        String selectedMusicWithExtension = musicPath;
        String[] selectedArgs = new String[]{String.valueOf(selectedMusicWithExtension)};
        // The passed path is the picked song's DATA path, so only its own row matches; a missing
        // path reads as "null" and matches none. Sorting by _ID DESC puts the newest match first.
        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER}, MediaStore.Audio.Media.DATA + " = ? ", selectedArgs, MediaStore.Audio.Media._ID + " DESC");
        // Without a matching row (no path passed, or not yet in the store) the screen closes.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // Column 8 is DATA in the projection above (_ID is 0, TITLE 1, up to ALBUM_ID 7), so
        // sourcePath is the file path of the matched row.
        sourcePath = cursor.getString(8);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starts true and is handed to the player below; the focus listener and onBackPressed
        // overwrite it later.
        playWhenReady = true;
        bandwidthMeter = new l();

        newBitrateText = (TextView) findViewById(R.id.new_bitrate);
        originalBitrateText=(TextView)findViewById(R.id.original_bitrate);
        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        rangeSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        refreshImageView = (ImageView) findViewById(R.id.refresh_image_start_point);
        plusImageView = (ImageView) findViewById(R.id.plus_image_start_point);
        minusImageView = (ImageView) findViewById(R.id.minus_image_start_point);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        // The (w) cast works only while bandwidthMeter holds the l built above; a d_2 of another
        // type that is not a w would throw ClassCastException here.
        mediaSourceFactory = new n(this, v.a(this,
                "mediaPlayerSample"), (w) bandwidthMeter);
        // player is still null on a fresh activity, so this block runs once per creation.
        if (player == null) {
            // Focus is requested with the audioFocusListener field, which exists because it was
            // made when the activity was constructed; onDestroy abandons that same object, which
            // lets this request be released.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));

            player = O.a(this, new c.f.b.a.j.d_2(null), new e_2());

            // The player listener gets this activity and is added before the source is handed over
            // through player.a below.
            player.b_4.a(new AudioBitratePlayerListener(this));

            playerView.setPlayer(player);
            player.b_4.b(playWhenReady);
            player.a(new h(Uri.parse(sourcePath),
                    mediaSourceFactory, new c_2(), null, null));

            MediaExtractor extractor = new MediaExtractor();
            try {

                extractor.setDataSource(sourcePath);
            } catch (IOException e) {

                e.printStackTrace();
            }
            extractor.release();
        }
        // Column 8 is read again, giving the same string as sourcePath; the list names the file as
        // the only input and gives no output file.
        String[] complexCommand = {"-y", "-i", cursor.getString(8), "-hide_banner"};
        try {
            ffmpeg.a(complexCommand, new AudioBitrateProbeHandler(this));
        } catch (d.a.a.a.a_2 e) {
            // The trace is printed and setup goes on, and nothing here then changes bitrate or the
            // seek bar maximum.
            e.printStackTrace();
        }

        // Each control listener gets this activity as its only argument.
        minusImageView.setOnClickListener(new AudioBitrateMinusListener(this));

        plusImageView.setOnClickListener(new AudioBitratePlusListener(this));

        refreshImageView.setOnClickListener(new AudioBitrateResetListener(this));

        cancelLayout.setOnClickListener(new AudioBitrateBackListener(this));

        backArrow.setOnClickListener(new AudioBitrateExitListener(this));

        rangeSeekBar.setOnSeekBarChangeListener(new AudioBitrateSeekBarListener(this));

        cutNowLayout.setOnClickListener(new AudioBitrateClickListener(this));

        // The unit id and the listener are set before any load is requested, and a load is made
        // only when both b() and a() return false.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.InterstitialAd));
        interstitialAd.a(new AudioBitrateRunnable(this));
        if (!interstitialAd.b() && !interstitialAd.a()) {
            c.f.b.b.a.d_2 adRequestBuilder = LikePatternUtils.newAdRequest();
            interstitialAd.a.a(adRequestBuilder.a);
        }
    }

    /**
     * Lower-cases the text, takes what follows the first "bitrate: " and keeps the part before
     * "kb/s". For "Duration: 00:03:10.00, start: 0.000000, Bitrate: 320 kb/s" that gives "320", so
     * bitrate becomes 320, the label reads "320 kb/s" and the seek bar runs 0–320. Without
     * "bitrate: " the [1] index throws, and a non-number throws in parseInt; either way the label
     * and maximum stay as they were too.
     */
    public final int parseBitrate(String data) {
        try {
            String bitRateStr = data.toLowerCase().split("bitrate: ")[1].trim().split("kb/s")[0].trim();
            bitrate = Integer.parseInt(bitRateStr);
            originalBitrateText.setText(bitrate+" kb/s");
            // A parsed 0 would give a seek bar with no range, so 100 is used instead, while the
            // label still shows "0 kb/s".
            if (bitrate != 0)
                rangeSeekBar.setMax(bitrate);
            else
                rangeSeekBar.setMax(100);
        } catch (Exception e) {
            // no bitrate in the output, the previous value is kept
        }
        return bitrate;
    }

    public SimpleExoPlayerView playerView;
    public F player;
    public d_2 bandwidthMeter;
    public g.a_2 mediaSourceFactory;
    /**
     * Built when the field initialisers run, before onCreate, and passed this activity explicitly;
     * the same instance goes to requestAudioFocus and to abandonAudioFocus.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioBitrateActivity.AudioFocusListener(this);

    @Override
    public void onBackPressed() {
        // player.y() is read into playWhenReady before player.a() is called, and the field is then
        // cleared so that onDestroy and the focus listener skip it.
        if (player != null) {
            playWhenReady = player.y();
            player.a();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // player is null here if back was pressed, or if onCreate finished early at the
        // missing-row check.
        if (player != null) {
            player.a();
            player = null;
        }
        // audioManager is still null when onCreate returned at the missing-row check, so it must
        // be checked before abandoning focus.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The share text is share_string, two spaces, then AppConstants.appUrl, sent as
            // text/plain.
            case R.id.action_share: {
                String strMsg = String.valueOf(getResources().getString(
                        R.string.share_string) + "  " + AppConstants.appUrl);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, strMsg);
                startActivity(intent);
                return true;
            }
            case R.id.action_rate: {
                // With no app able to view the URL, startActivity throws ActivityNotFoundException
                // and a long message is shown instead; action_moreapp below does the same with
                // developerUrl.
                Uri uri = Uri.parse(AppConstants.appUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioBitrateActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            }
            case R.id.action_moreapp: {
                Uri uri = Uri.parse(AppConstants.developerUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioBitrateActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reacts only to transient or permanent focus loss; any other change, including regaining
     * focus, leaves the player alone, so this class never passes true back.
     */
    class AudioFocusListener implements
            AudioManager.OnAudioFocusChangeListener {
        public final AudioBitrateActivity activity;

        @Override
        public void onAudioFocusChange(int focusChange) {
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS)) {
                // The player may already be cleared by onBackPressed or onDestroy; after the same
                // false call that onPause makes, playWhenReady is recorded as false.
                if (getPlayer(activity) != null) {
                    getPlayer(activity).b_4.b(false);
                    setPlayWhenReady(activity,false);
                }
            }
            return;
        }

        public AudioFocusListener(AudioBitrateActivity activity) {
            this.activity = activity;
        }
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Passes false through the call that got playWhenReady at creation; onResume only calls
        // super, so nothing here passes true again.
        if (player != null) {
            player.b_4.b(false);
        }
        super.onPause();
    }

    /**
     * The intent field is not assigned anywhere in this class, so callers must set it before this
     * runs.
     */
    public final void launchIntent() {
        startActivity(intent);
    }

    /**
     * Static form of launchIntent with the same rule: activity.intent must already be set.
     */
    public static void startPendingIntent(AudioBitrateActivity activity) {
        activity.startActivity(activity.intent);
    }

    /**
     * When interstitialAd exists and a() returns true, interstitialAd.a.d() is called and the
     * intent is not started here; otherwise the intent starts at once.
     */
    public static void showAdThenLaunch(AudioBitrateActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.a.d();
        } else {
            activity.launchIntent();
        }
    }

    /**
     * Static entry to parseBitrate, returning the newly parsed value or the one kept from before.
     */
    public static int lookupBitrate(AudioBitrateActivity activity , String data) {
        return activity.parseBitrate(data);
    }

    public static F getPlayer(AudioBitrateActivity activity) {
        return activity.player;
    }

    /**
     * Returns the value just stored, as an assignment expression does.
     */
    public static boolean setPlayWhenReady(AudioBitrateActivity activity, boolean ready) {
        return activity.playWhenReady = ready;
    }

    public static AudioManager getAudioManager(AudioBitrateActivity activity) {
        return activity.audioManager;
    }
}
