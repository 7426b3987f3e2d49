/*
 * Takes an audio path from the "musicpath" extra, finds the MediaStore external audio row whose
 * DATA equals it, and finishes after AudioApp.showToast when no row matches. With a row, it builds
 * a player on the row's DATA path, attaches it to playerView and sizes rangeSeekBar from the row's
 * DURATION. Clicks and seek changes go to separate listener classes built with this activity.
 * These reach its state through public fields and the static helpers getPlayer, setPlayWhenReady,
 * getAudioManager, playOrShowAd and startIntent. onBackPressed and onDestroy call player.a() and
 * clear the field, and onDestroy gives up the audio focus that onCreate requested.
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
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.s.O;

import app.helper.LikePatternUtils;
import app.media.util.AudioApp;
import app.util.AppConstants;
import app.listeners.AudioSplitBackListener;
import app.listeners.AudioSplitClickListener;
import app.listeners.AudioSplitExitListener;
import app.listeners.AudioSplitPlayerListener;
import app.listeners.AudioSplitForwardListener;
import app.listeners.AudioSplitResetListener;
import app.listeners.AudioSplitRewindListener;
import app.listeners.AudioSplitRunnable;
import app.listeners.AudioSplitSeekListener;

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

import java.io.IOException;

/**
 * Fields are public so the listener classes, which are handed this activity rather than being
 * inner classes, can read and write them directly.
 */
public class AudioSplitActivity extends AppCompatActivity {

    public SimpleExoPlayerView playerView;

    /**
     * Set true in onCreate, cleared on focus loss, settable by listeners through setPlayWhenReady,
     * and overwritten with player.y() in onBackPressed.
     */
    public boolean playWhenReady;
    public d_2 bandwidthMeter;

    /**
     * Null until onCreate's setup, after onBackPressed or onDestroy, and for the whole life of an
     * instance whose onCreate found no row.
     */
    public F player;

    public g.a_2 dataSourceFactory;
    public SeekBar rangeSeekBar;
    public AudioManager audioManager;
    public ImageView minusImage;
    public ImageView plusImage;
    public String filePath;
    public String musicPath;
    public TextView minValueText;
    public ImageView refreshImage;
    public RelativeLayout cutNowLayout;
    public RelativeLayout cancelLayout;
    public int index;
    public int splitPosition;
    public Cursor cursor;
    public Intent intent;
    public h_2 interstitialAd;
    public Bundle extras;
    public Toolbar toolbar;
    public ImageView backArrow;
    /**
     * One instance is kept because abandonAudioFocus in onDestroy must be given the same listener
     * object that requestAudioFocus received.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();


    /**
     * As an inner class it works directly on the enclosing activity's player and playWhenReady.
     * Only transient and permanent loss are acted on; a can-duck loss or a focus gain changes
     * nothing, and no path here passes true back to the player.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener{
        @Override
        public void onAudioFocusChange(int focusChange){
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) || (focusChange == AudioManager.AUDIOFOCUS_LOSS)) {
                if (player != null) {
                    // This is the same call onPause makes, but here the flag is cleared as well.
                    player.b_4.b(false);
                    playWhenReady = false;
                }
            }

        }
    }

    /**
     * The ad branch is taken only when interstitialAd exists and its a() check returns true, the
     * same check onCreate consults before requesting. In every other case the stored intent is
     * started through launchIntent.
     */
    public static void playOrShowAd(AudioSplitActivity activity){
        if(activity.interstitialAd != null && activity.interstitialAd.a()){
            activity.interstitialAd.a.d();
        } else {
            activity.launchIntent();
        }
    }

    /**
     * startActivity gets whatever the intent field holds at call time, so that field must be
     * assigned before this or launchIntent runs.
     */
    public static void startIntent(AudioSplitActivity activity){
        activity.startActivity(activity.intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_audio);
        extras = getIntent().getExtras();
        if(extras != null){
            musicPath = extras.getString("musicpath");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A bound argument keeps musicPath out of the SQL text; the row whose DATA equals it is
        // taken.
        String selection = MediaStore.Audio.Media.DATA  + " = ?";
        // String.valueOf turns a missing musicPath into the text "null" rather than a null bound
        // argument, so the query still runs and reaches the no-row branch unless some row's DATA
        // is that text.
        String[] selectionargs = { String.valueOf(musicPath) };
        String[] projection = new String[] {MediaStore.Audio.Media._ID,MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,MediaStore.Audio.Media.ALBUM,  MediaStore.Audio.Media.DURATION,MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM_ID,MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.YEAR,MediaStore.Audio.Media.COMPOSER
        };
        // managedQuery ties the cursor to this activity's lifecycle.
        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionargs, " _id DESC");
        // With " _id DESC" ordering, the row with the highest _id is taken when several share the
        // same DATA. On no match the early return comes before audioManager, the views and the
        // player are set up.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // Indexes follow the projection order: 0 _ID, 1 TITLE, 2 ARTIST, 3 ALBUM, 4 DURATION, 5
        // TRACK, 6 ARTIST_ID, 7 ALBUM_ID, 8 DATA. Index 8 is therefore the file path, and the seek
        // bar maximum set further down reads index 4, DURATION, in milliseconds.
        filePath = cursor.getString(8);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        bandwidthMeter = new l();
        minValueText = (TextView) findViewById(R.id.min_value);
        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        rangeSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        minusImage = (ImageView) findViewById(R.id.minus_image_start_point);
        plusImage = (ImageView) findViewById(R.id.plus_image_start_point);
        refreshImage = (ImageView) findViewById(R.id.refresh_image_start_point);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        // The meter object is shared with this factory, and the cast to w requires the l object
        // assigned above to be a w.
        dataSourceFactory = new n(this,v.a(this,"mediaPlayerSample"), (w) bandwidthMeter);

        if (player == null) {
            audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            c.f.b.a.j.a_2.a_3 trackSelectionFactory = new c.f.b.a.j.a_2.a_3(bandwidthMeter);

            new c.f.b.a.j.d_2(trackSelectionFactory);
            player =  O.a(this, new c.f.b.a.j.d_2(null), new e_2());
            player.b_4.a(new AudioSplitPlayerListener(this));
            playerView.setPlayer(player);
            player.b_4.b(playWhenReady);

            c_2 extractorsFactory = new c_2();
            // DATA holds a plain file path, so Uri.parse yields a Uri with no scheme whose path is
            // that string; for example, "/sdcard/a.mp3" gives path "/sdcard/a.mp3".
            final h mediaSource = new h(Uri.parse(filePath),
                    dataSourceFactory, extractorsFactory, null, null);
            player.a(mediaSource);


            MediaExtractor extractor=new MediaExtractor();
            try
            {
                // An IOException is only printed, and release below still runs, so the extractor
                // is freed whether or not the file opened.
                extractor.setDataSource(filePath);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            extractor.release();

        }
        // Add listener for rangeSeekBar
        rangeSeekBar.setMax(cursor.getInt(4));
        // rangeSeekBar's maximum, set just above from DURATION, bounds the progress
        // AudioSplitSeekListener can receive, for example 0 to 180000 for a three-minute track.
        refreshImage.setOnClickListener(new AudioSplitResetListener(this));
        minusImage.setOnClickListener(new AudioSplitRewindListener(this));
        plusImage.setOnClickListener(new AudioSplitForwardListener(this));
        cancelLayout.setOnClickListener(new AudioSplitExitListener(this));
        backArrow.setOnClickListener(new AudioSplitBackListener(this));
        rangeSeekBar.setOnSeekBarChangeListener(new AudioSplitSeekListener(this));
        cutNowLayout.setOnClickListener(new AudioSplitClickListener(this));

        // The ad object gets the InterstitialAd unit string and an AudioSplitRunnable before any
        // request. A request from LikePatternUtils.newAdRequest is passed on only when both b()
        // and a() return false.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.InterstitialAd));
        interstitialAd.a(new AudioSplitRunnable(this));
        if (!interstitialAd.b() && !interstitialAd.a()) {
            c.f.b.b.a.d_2 adRequest = LikePatternUtils.newAdRequest();
            interstitialAd.a.a(adRequest.a);
        }

    }
    /**
     * The player is kept here and released in onBackPressed or onDestroy. onResume does not restart
     * it.
     */
    @Override public void onPause() {
        // player is already null when leaving by the back key, since onBackPressed clears it
        // before this runs. Unlike the focus listener, this leaves playWhenReady unchanged.
        if (player != null) {
            player.b_4.b(false);
        }
        super.onPause();
    }

    public static F getPlayer(AudioSplitActivity activity) {
        return activity.player;
    }

    public static boolean setPlayWhenReady(AudioSplitActivity activity, boolean playWhenReady) {
        activity.playWhenReady = playWhenReady;
        return playWhenReady;
    }

    /**
     * Null when onCreate returned at the no-row branch, which comes before audioManager is
     * assigned.
     */
    public static AudioManager getAudioManager(AudioSplitActivity activity) {
        return activity.audioManager;
    }

    /**
     * y() is read before player.a() is called. Clearing the field afterwards makes onPause and
     * onDestroy, which follow the finish that super.onBackPressed starts, skip the player.
     */
    @Override public void onBackPressed() {
        if (player != null) {
            playWhenReady = player.y();
            player.a();
            player = null;
        }
        super.onBackPressed();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    /**
     * audioManager can be null here because the early return in onCreate never assigns it.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.a();
            player = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        super.onDestroy();
    }

    /**
     * Rate and more-apps open AppConstants URLs with ACTION_VIEW and show the unablemarket message
     * when no activity handles them. Share sends share_string, two spaces and appUrl as plain
     * text; for example, "Try it" becomes "Try it  " followed by the URL. Other ids go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case R.id.action_rate:
                try {
                    Uri uri = Uri.parse(AppConstants.appUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this,R.string.unablemarket,getApplicationContext(),Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_moreapp:
                try {
                    Uri uriMore = Uri.parse(AppConstants.developerUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uriMore);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this,R.string.unablemarket,getApplicationContext(),Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_share:
                Intent intent = new Intent();
                String shareBody = getResources().getString(R.string.share_string);
                shareBody = shareBody +"  "+ AppConstants.appUrl;
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);

        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    public final void launchIntent(){
        startActivity(intent);
    }
}
