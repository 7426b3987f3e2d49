/*
 * Plays one audio file found in MediaStore through a player shown in a SimpleExoPlayerView, and
 * lets the user change its speed and pitch. onCreate looks up the row whose DATA equals the
 * musicpath extra and builds the player with a source for that path. It also requests transient
 * audio focus, wires the seek bars and buttons to listeners, and starts loading an interstitial
 * ad. Speed, pitch and playWhenReady are reached through static accessors, and
 * setPlaybackParameters applies a speed and pitch pair to the player. The player is paused in
 * onPause and released in onBackPressed or onDestroy, and showAdThenLaunch shows a loaded ad or
 * else starts the Intent held in i.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.helper.LikePatternUtils;
import app.media.util.AudioApp;
import app.util.AppConstants;
import app.listeners.AudioSpeedBackListener;
import app.listeners.AudioSpeedDecreaseListener;
import app.listeners.AudioSpeedExitListener;
import app.listeners.AudioSpeedIncreaseListener;
import app.listeners.AudioSpeedMinusListener;
import app.listeners.AudioSpeedNameDialogListener;
import app.listeners.AudioSpeedPitchResetListener;
import app.listeners.AudioSpeedPlayerListener;
import app.listeners.AudioSpeedPlusListener;
import app.listeners.AudioSpeedProgressListener;
import app.listeners.AudioSpeedTaskListener;
import app.listeners.AudioSpeedTempoResetListener;
import app.listeners.AudioSpeedPitchListener;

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
import c.f.b.a.x;
import c.f.b.b.a.h_2;

import com.velvebex.videotomp3.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.io.IOException;

public class AudioSpeedActivity extends AppCompatActivity {
    /**
     * Both factors start at 1.0, the unchanged rate; setPlaybackParameters receives them as the
     * speed and pitch of x.
     */
    public float speed = 1.0F;
    public float pitch = 1.0F;
    public Bundle bundle;
    public String musicPath;
    public TextView speedText;
    public TextView pitchText;
    public TextView cancelText;
    public SeekBar rangerSeekBar;
    public SeekBar pitchSeekBar;
    public RelativeLayout nameRelativeLayout;
    public LinearLayout pitch_layout;
    public ImageView backArrow,speedPlusImage,speedMinusImage,speedResetImage,pitchPlusImage,pitchMinusImage,pitchResetImage;
    public d_2 bandwidthMeter;
    public AudioManager mAudioManager;
    public g.a_2 mediaDataSourceFactory;
    public F player;
    public SimpleExoPlayerView playerView;
    /**
     * Whether playback should run: true from onCreate, set false on focus loss, and refreshed from
     * player.y() just before release in onBackPressed.
     */
    public boolean playWhenReady;
    public Toolbar toolbar;
    public String songpath;
    public Cursor cursor;
    /**
     * Intent started by startResultIntent and launchResultIntent, and by showAdThenLaunch when no
     * ad is loaded.
     */
    public Intent i;
    public h_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_speed);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            songpath = bundle.getString("musicpath");
        }
        // Finds the MediaStore row whose DATA equals songpath.
        cursor = managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK,
                        MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR,
                        MediaStore.Audio.Media.COMPOSER}, MediaStore.Audio.Media.DATA + " = ?",
                new String[]{String.valueOf(songpath)},
                " " + MediaStore.Audio.Media._ID + " DESC");
        // With no matching row the screen tells so and closes.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // Column 8 is DATA in the projection order above, counting _ID as 0, so musicPath is the
        // stored path of the matched row.
        musicPath = cursor.getString(8);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        bandwidthMeter = new l();
        speedText = (TextView) findViewById(R.id.speed_text);

        nameRelativeLayout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        rangerSeekBar = (SeekBar) findViewById(R.id.ranageseekbar);

        backArrow = (ImageView) findViewById(R.id.back_arrow);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        pitchPlusImage = (ImageView) findViewById(R.id.plus_image);
        pitchMinusImage = (ImageView) findViewById(R.id.minus_image);
        pitchSeekBar=(SeekBar) findViewById(R.id.pitchseekbarbar);
        pitchText=(TextView) findViewById(R.id.pitch_text);

        speedResetImage=(ImageView) findViewById(R.id.refresh_image);
        pitch_layout=(LinearLayout) findViewById(R.id.pitch_layout);
        speedMinusImage=(ImageView) findViewById(R.id.minus_image_pitch);
        speedPlusImage=(ImageView) findViewById(R.id.plus_image_pitch);
        pitchResetImage=(ImageView) findViewById(R.id.refresh_image_pitch);
        pitch_layout.setVisibility(View.VISIBLE);

        mediaDataSourceFactory = new n(this,
                v.a(this, "mediaPlayerSample"), (w) bandwidthMeter);
        // player is still null on a new instance, so the view, player and source are built here
        // once.
        if (player == null) {
            // Focus is requested as a transient gain on the music stream; losses are reported to
            // focusChangeListener, which pauses playback.
            mAudioManager.requestAudioFocus(this.focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));
            c.f.b.a.j.d_2 trackSelector =
                    new c.f.b.a.j.d_2(null);


            player = O.a(
                    this,
                    trackSelector,
                    new e_2());
            player.b_4.a(new AudioSpeedPlayerListener(this));
            playerView.setPlayer(player);
            // playWhenReady was set to true above, so playback starts as soon as the source is
            // prepared.
            player.b_4.b(playWhenReady);
            // The source reads musicPath through the data source factory built above with the
            // bandwidth meter, and player.a then takes it.
            h audioSource = new h(Uri.parse(musicPath),
                    this.mediaDataSourceFactory, new c_2(),
                    null,
                    null);
            player.a(audioSource);
            // The extractor is opened on the same path and released right away; an IOException is
            // only printed, and release runs in both cases.
            MediaExtractor mEx = new MediaExtractor();
            try {
                mEx.setDataSource(musicPath);
            } catch (IOException e){
                e.printStackTrace();
            }
            mEx.release();
        }
        // Every control listener below is constructed with this activity.
        pitchResetImage.setOnClickListener(new AudioSpeedPitchResetListener(this));
        pitchPlusImage.setOnClickListener(new AudioSpeedIncreaseListener(this));
        pitchMinusImage.setOnClickListener(new AudioSpeedDecreaseListener(this));

        speedResetImage.setOnClickListener(new AudioSpeedTempoResetListener(this));
        speedPlusImage.setOnClickListener(new AudioSpeedPlusListener(this));
        speedMinusImage.setOnClickListener(new AudioSpeedMinusListener(this));
        cancelText.setOnClickListener(new AudioSpeedBackListener(this));
        backArrow.setOnClickListener(new AudioSpeedExitListener(this));
        rangerSeekBar.setOnSeekBarChangeListener(new AudioSpeedProgressListener(this));
        pitchSeekBar.setOnSeekBarChangeListener(new AudioSpeedPitchListener(this));
        nameRelativeLayout.setOnClickListener(new AudioSpeedNameDialogListener(this));
        // The ad unit id comes from R.string.InterstitialAd, and AudioSpeedTaskListener is
        // attached before any load starts.
        interstitialAd = new h_2(this);
        interstitialAd.a(this.getString(R.string.InterstitialAd));
        interstitialAd.a(new AudioSpeedTaskListener(this));
        // Load an interstitial only when none is loading or loaded
        if (!interstitialAd.b() && !interstitialAd.a()) {
            // The request comes from LikePatternUtils.newAdRequest, and its a field is passed to
            // interstitialAd.a.a.
            c.f.b.b.a.d_2 adRequest = LikePatternUtils.newAdRequest();
            interstitialAd.a.a(adRequest.a);
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Pausing only stops playback; the player and audio focus are kept, and onResume does
            // not restart playback.
            player.b_4.b(false);
        }
        super.onPause();
    }

    // Progress 0 maps to a factor of 0.5
    public float progressToFactor(SeekBar seekbar) {
        // Offsets progress by 50, then divides by 100 as a float: 50 gives 1.0, 75 gives 1.25 and
        // 150 gives 2.0.
        return (seekbar.getProgress() + 50) / 100.0F;
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // playWhenReady is read from player.y() before release, and the field is then nulled
            // so onDestroy and setPlaybackParameters skip the released player.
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
        // Releases the player if back has not already done so, then gives up focus using the same
        // listener object registered in onCreate.
        if (player != null) {
            player.a();
            player = null;
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(focusChangeListener);
        }
        super.onDestroy();
    }

    /**
     * Starts i directly; showAdThenLaunch calls this when no ad is ready.
     */
    public final void startResultIntent(){
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens AppConstants.developerUrl in any app that handles ACTION_VIEW; if none is
            // installed, the unablemarket message is shown instead of crashing.
            case R.id.action_moreapp:
                Uri uriUrl = Uri.parse(AppConstants.developerUrl);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                try {
                    startActivity(launchBrowser);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;

            // Same flow as above, for AppConstants.appUrl.
            case R.id.action_rate:
                uriUrl = Uri.parse(AppConstants.appUrl);
                launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                try {
                    startActivity(launchBrowser);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;

            case R.id.action_share:
                // The shared text is the share_string resource, two spaces, then the app URL.
                String shareBody = getResources().getString(R.string.share_string) + "  " + AppConstants.appUrl;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only transient and permanent losses stop playback, and playWhenReady is kept in step. A can-duck
     * loss is ignored, and regaining focus does not restart playback.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Activity whose player is paused and whose playWhenReady is cleared on focus loss.
         */
        public final AudioSpeedActivity activity;

        public AudioFocusListener(AudioSpeedActivity audioSpeedActivity) {
            this.activity = audioSpeedActivity;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // The player is fetched on each call and checked for null, because back or destroy may
            // have released it before a late focus change arrives.
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) && getPlayer(this.activity) != null) {
                getPlayer(this.activity).b_4.b(false);
                setPlayWhenReady(this.activity, false);
            }
        }
    }

    /**
     * When interstitialAd.a() reports true, interstitialAd.a.d() is called and i is not started
     * here; otherwise i starts at once.
     */
    public static void showAdThenLaunch(AudioSpeedActivity activity) {
        if (activity.interstitialAd!= null && activity.interstitialAd.a()) {
            activity.interstitialAd.a.d();
        } else {
            activity.startResultIntent();
        }
    }
    /**
     * Static counterpart of startResultIntent, starting the same Intent i.
     */
    public static void launchResultIntent(AudioSpeedActivity activity) {
        activity.startActivity(activity.i);
    }
    public static F getPlayer(  AudioSpeedActivity audioSpeedActivity) {
        return audioSpeedActivity.player;
    }

    /**
     * Stores and returns the value, so a caller can assign it and use it in one expression.
     */
    public static boolean setPlayWhenReady(  AudioSpeedActivity audioSpeedActivity,   boolean playWhenReady) {
        audioSpeedActivity.playWhenReady = playWhenReady;
        return playWhenReady;
    }

    /**
     * Only stores the factor; the player is unchanged until setPlaybackParameters is called.
     */
    public static float setSpeed(  AudioSpeedActivity audioSpeedActivity,   float speed) {
        audioSpeedActivity.speed= speed;
        return speed;
    }

    public static AudioManager getAudioManager(AudioSpeedActivity activity) {
        return activity.mAudioManager;
    }

    public static float getSpeed(  AudioSpeedActivity audioSpeedActivity) {
        return audioSpeedActivity.speed;
    }
    public static float getPitch(  AudioSpeedActivity audioSpeedActivity) {
        return audioSpeedActivity.pitch;
    }
    /**
     * Wraps speed and pitch in a new x with false as the third argument and hands it to
     * player.b_4.a. Once the player is released this does nothing, so a call with speed 1.5 takes
     * effect only while a player exists.
     */
    public static void setPlaybackParameters(  AudioSpeedActivity audioSpeedActivity,   float speed, float pitch) {
        if (audioSpeedActivity.player != null) {
            x playbackParameters = new x(speed, pitch, false);
            audioSpeedActivity.player.b_4.a(playbackParameters);
        }
    }

    /**
     * Created with the instance, before onCreate runs, so requestAudioFocus and abandonAudioFocus
     * both receive this same non-null listener.
     */
    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioFocusListener(this);
}
