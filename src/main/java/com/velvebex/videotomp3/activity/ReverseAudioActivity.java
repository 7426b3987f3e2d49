/*
 * Takes an audio path from the "musicpath" extra, looks up the MediaStore row whose DATA equals
 * it, and finishes after AudioApp.showToast when none matches. Otherwise it builds a player on the
 * row's DATA path, shows it in playerView, and hands the cancel, back-arrow and cut-now clicks to
 * listener classes built with this activity. Those listeners reach its state through public fields
 * and the static helpers getPlayer, setPlayWhenReady, getAudioManager, playOrShowAd and
 * startIntent. The player field is cleared after player.a() in onBackPressed or onDestroy, and
 * onDestroy abandons the focus requested in onCreate.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.s.O;

import app.helper.LikePatternUtils;
import app.media.util.AudioApp;
import app.util.AppConstants;
import app.listeners.ReverseAudioBackButtonListener;
import app.listeners.ReverseAudioBackListener;
import app.listeners.ReverseAudioClickListener;
import app.listeners.ReverseAudioPlayerListener;
import app.listeners.ReverseAudioRunnable;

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
 * Public fields let the separate listener classes, which hold a reference to this activity, read
 * and change its state.
 */
public class ReverseAudioActivity extends AppCompatActivity {

    public SimpleExoPlayerView playerView;
    /**
     * Set true in onCreate and cleared by the focus listener on loss. It can be replaced through
     * setPlayWhenReady and is overwritten with player.y() on the back key.
     */
    public boolean playWhenReady;
    public d_2 bandwidthMeter;
    /**
     * Null before setup, after onBackPressed or onDestroy, and throughout when onCreate exits at
     * the no-row branch.
     */
    public F player;
    public g.a_2 dataSourceFactory;
    public AudioManager audioManager;
    public String filePath;
    public String musicPath;
    public RelativeLayout cutNowLayout;
    public RelativeLayout cancelLayout;
    public Cursor cursor;
    public Intent intent;
    public h_2 interstitialAd;
    public Bundle extras;
    public Toolbar toolbar;
    public ImageView backArrow;
    /**
     * Reaches player and playWhenReady through the activity reference passed to its constructor.
     * Only transient and permanent loss are handled; a can-duck loss or a gain leaves both
     * untouched.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener{
        public final ReverseAudioActivity activity;
        public AudioFocusListener(ReverseAudioActivity activity){
            this.activity = activity;
        }
        @Override
        public void onAudioFocusChange(int focusChange){

            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) || (focusChange == AudioManager.AUDIOFOCUS_LOSS)) {
                if (activity.player != null) {
                    // False goes to player.b_4.b as in onPause, and the flag is cleared too, so
                    // later readers of playWhenReady see false.
                    activity.player.b_4.b(false);

                    activity.playWhenReady = false;
                }
            }

        }
    }
    /**
     * Created during construction, before onCreate runs; the constructor only stores the
     * reference. A single instance is kept because abandonAudioFocus needs the same object that
     * requestAudioFocus got.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    /**
     * When the ad object's a() check is true, interstitialAd.a.d() is called. When that check is
     * false or the ad is null, launchIntent starts the stored intent instead.
     */
    public static void playOrShowAd(ReverseAudioActivity activity){
        if(activity.interstitialAd != null && activity.interstitialAd.a()){
            activity.interstitialAd.a.d();
        } else {
            activity.launchIntent();
        }
    }

    /**
     * Starts the intent field as it stands when called, so it must be assigned first.
     */
    public static void startIntent(ReverseAudioActivity activity){
        activity.startActivity(activity.intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_audio);
        extras = getIntent().getExtras();
        if(extras != null){
            musicPath = extras.getString("musicpath");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A bound argument keeps musicPath out of the SQL text; the row whose DATA equals it is
        // taken.
        String selection = MediaStore.Audio.Media.DATA  + " = ?";
        // String.valueOf makes a null musicPath the text "null". The query therefore still runs
        // and ends in the no-row branch unless some row's DATA is that text.
        String[] selectionargs = { String.valueOf(musicPath) };
        String[] projection = new String[] {MediaStore.Audio.Media._ID,MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,MediaStore.Audio.Media.ALBUM,  MediaStore.Audio.Media.DURATION,MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM_ID,MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.YEAR,MediaStore.Audio.Media.COMPOSER
        };
        // managedQuery ties the cursor to this activity's lifecycle.
        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionargs, " _id DESC");
        // With " _id DESC" ordering, the highest _id is taken when several rows share the same
        // DATA. On no match, the early return leaves audioManager, the views and the player unset.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // Index 8 is DATA in the projection order (_ID, TITLE, ARTIST, ALBUM, DURATION, TRACK,
        // ARTIST_ID, ALBUM_ID, DATA, YEAR, COMPOSER), that is, the file path.
        filePath = cursor.getString(8);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        bandwidthMeter = new l();
        cutNowLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        // The l object assigned above is cast to w here, so one meter instance serves both the
        // track selection factory and this data source factory.
        dataSourceFactory = new n(this,v.a(this,"mediaPlayerSample"), (w) bandwidthMeter);

        if (player == null) {
            audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            c.f.b.a.j.a_2.a_3 trackSelectionFactory = new c.f.b.a.j.a_2.a_3(bandwidthMeter);

            new c.f.b.a.j.d_2(trackSelectionFactory);
            player =  O.a(this, new c.f.b.a.j.d_2(null), new e_2());
            player.b_4.a(new ReverseAudioPlayerListener(this));
            playerView.setPlayer(player);
            player.b_4.b(playWhenReady);

            c_2 extractorsFactory = new c_2();
            // Because DATA holds a plain path, Uri.parse gives a Uri with no scheme whose path is
            // that string.
            final h mediaSource = new h(Uri.parse(filePath),
                    dataSourceFactory, extractorsFactory, null, null);
            player.a(mediaSource);


            MediaExtractor extractor=new MediaExtractor();
            try
            {
                // An IOException is printed and otherwise ignored; release runs afterwards either
                // way.
                extractor.setDataSource(filePath);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            extractor.release();

        }

        // Only these three click targets exist on this screen. Each listener gets this activity to
        // reach its fields and static helpers.
        cancelLayout.setOnClickListener(new ReverseAudioBackListener(this));
        backArrow.setOnClickListener(new ReverseAudioBackButtonListener(this));
        cutNowLayout.setOnClickListener(new ReverseAudioClickListener(this));

        // The ad object is given the InterstitialAd unit string and a ReverseAudioRunnable first.
        // A request from LikePatternUtils.newAdRequest is sent only when both b() and a() return
        // false.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.InterstitialAd));
        interstitialAd.a(new ReverseAudioRunnable(this));
        if (!interstitialAd.b() && !interstitialAd.a()) {
            c.f.b.b.a.d_2 adRequest = LikePatternUtils.newAdRequest();
            interstitialAd.a.a(adRequest.a);
        }
    }
    /**
     * The player is kept; it is released in onBackPressed or onDestroy.
     */
    @Override public void onPause() {
        // The null check matters after onBackPressed, which clears player before the pause that
        // follows finishing.
        if (player != null) {
            player.b_4.b(false);
        }
        super.onPause();
    }

    /**
     * Can return null, for example after the back key or when onCreate stopped at the no-row
     * branch.
     */
    public static F getPlayer(ReverseAudioActivity activity) {
        return activity.player;
    }

    public static boolean setPlayWhenReady(ReverseAudioActivity activity, boolean playWhenReady) {
        activity.playWhenReady = playWhenReady;
        return playWhenReady;
    }

    /**
     * Null when onCreate returned before assigning it.
     */
    public static AudioManager getAudioManager(ReverseAudioActivity activity) {
        return activity.audioManager;
    }

    /**
     * The y() value is saved before player.a() is called. Nulling the field keeps the onPause and
     * onDestroy that follow from touching the player again.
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

    @Override
    public void onDestroy() {
        // The audioManager check covers the no-row exit in onCreate, which never assigns it.
        if (player != null) {
            player.a();
            player = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            // If no app handles the link, the unablemarket string goes to LikePatternUtils.showMessage instead.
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
            // The shared text is share_string, two spaces, then appUrl, sent as text/plain through
            // ACTION_SEND.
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
