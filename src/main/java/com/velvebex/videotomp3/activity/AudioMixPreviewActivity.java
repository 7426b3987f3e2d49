/*
 * Plays two songs at once, taken from the first two entries of AudioMixActivity.selectedSongs, so
 * the user can hear them together before mixing. onCreate fills in titles and artwork, requests
 * audio focus, builds each MediaPlayer through createMediaPlayer and prepares it asynchronously,
 * and onPrepared starts each player when its own preparation ends. The volume, reset, back and mix
 * actions are handed to listener objects that receive this activity and reach its players through
 * the public fields or the static getters and setters. onBackPressed and onDestroy both stop and
 * release the players and null the fields, so whichever runs first does that cleanup and the other
 * skips it.
 */
package com.velvebex.videotomp3.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import app.util.AppConstants;
import app.listeners.AudioMixNameDialogListener;
import app.listeners.AudioMixPreviewBackListener;
import app.listeners.AudioMixPreviewRunnable;
import app.listeners.MixFirstDecrementListener;
import app.listeners.MixFirstIncrementListener;
import app.listeners.MixFirstResetListener;
import app.listeners.MixFirstVolumeListener;
import app.listeners.MixSecondDecrementListener;
import app.listeners.MixSecondIncrementListener;
import app.listeners.MixSecondResetListener;
import app.listeners.MixSecondVolumeListener;
import app.listeners.AudioMixPreviewArrowListener;
import app.media.query.AudioQuery;
import app.media.util.AudioApp;
import app.helper.LikePatternUtils;
import c.f.b.b.a.d_2;
import c.f.b.b.a.h_2;

import com.velvebex.videotomp3.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

// to mix two different song
public class AudioMixPreviewActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener {
    public TextView second_player_text_view, first_player_text_view, firstVolumeText, secondVolumeText;
    public SeekBar seekBar_first, seekBar_second;
    public RelativeLayout mix_audio, cancel_layout;
    public RadioButton shorterOption, longerOption;
    /**
     * One player per song. Each is set to null after release in onBackPressed or onDestroy, so any
     * code that reads these fields must allow for null.
     */
    public MediaPlayer mPlayer, mPlayer2;
    /**
     * Built with the instance, so requestAudioFocus in onCreate and abandonAudioFocus in onDestroy
     * get the same object; focus is abandoned by naming the listener it was requested with.
     */
    public AudioManager.OnAudioFocusChangeListener afChangeListener = new MixFocusListener(this);
    public AudioManager audioManager;
    public ImageView back_arrow, refresh_first, refresh_second, plus_first, minus_first, plus_second, minus_second,artwork1,artwork2;
    public Toolbar mToolbar;
    /**
     * Set up at the end of onCreate and read by showInterstitialOrLaunch.
     */
    public h_2 mInterstitialAd;
    /**
     * The Intent that launchStoredIntent and startStoredIntent pass to startActivity.
     */
    public Intent myIntent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_mix_preview);

        // initialize toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // initialize views
        back_arrow = (ImageView) findViewById(R.id.back_arrow);
        minus_first = (ImageView) findViewById(R.id.minus_image_first);
        minus_second = (ImageView) findViewById(R.id.minus_image_second);
        plus_first = (ImageView) findViewById(R.id.plus_image_first);
        plus_second = (ImageView) findViewById(R.id.plus_image_second);
        refresh_first = (ImageView) findViewById(R.id.refresh_image_first);
        refresh_second = (ImageView) findViewById(R.id.refresh_image_second);
        firstVolumeText = (TextView) findViewById(R.id.speed_text_first);
        secondVolumeText = (TextView) findViewById(R.id.speed_text_second);

        seekBar_first = (SeekBar) findViewById(R.id.ranageseekbar_first);
        seekBar_second = (SeekBar) findViewById(R.id.ranageseekbar_second);
        mix_audio = (RelativeLayout) findViewById(R.id.mix_audio);

        first_player_text_view = (TextView) findViewById(R.id.first_title);
        second_player_text_view = (TextView) findViewById(R.id.second_title);
        cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);

        // Needs selectedSongs to hold at least two songs; with fewer, get(1) fails and the screen
        // cannot open.
        first_player_text_view.setText(AudioMixActivity.selectedSongs.get(0).title);
        second_player_text_view.setText(AudioMixActivity.selectedSongs.get(1).title);

        artwork1 = (ImageView) findViewById(R.id.album_image_1);
        artwork2 = (ImageView) findViewById(R.id.album_image_2);

        shorterOption = (RadioButton) findViewById(R.id.shortest_video);
        longerOption = (RadioButton) findViewById(R.id.longest_video);

        shorterOption.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFileName));
        longerOption.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFileName));

        // load the album artwork of both songs
        DrawableTypeRequest<Uri> g1 = Glide.with(this).load(AudioQuery.getAlbumArtUri(Long.valueOf(AudioMixActivity.selectedSongs.get(0).id), Long.valueOf(AudioMixActivity.selectedSongs.get(0).albumId)));
        g1.placeholder(R.drawable.ic_default_artwork);
        g1.centerCrop();
        g1.into(artwork1);

        DrawableTypeRequest<Uri> g2 = Glide.with(this).load(AudioQuery.getAlbumArtUri(Long.valueOf(AudioMixActivity.selectedSongs.get(1).id), Long.valueOf(AudioMixActivity.selectedSongs.get(1).albumId)));
        g2.placeholder(R.drawable.ic_default_artwork);
        g2.centerCrop();
        g2.into(artwork2);

        // request for audio focus
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus (AUDIOFOCUS_GAIN) on the music stream. Playback below goes ahead
        // whatever this request returns.
        audioManager.requestAudioFocus(afChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);


        // initialize first audio media player
        mPlayer = createMediaPlayer();
        // Keeps the CPU awake while this player plays, which needs the WAKE_LOCK permission.
        mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // If setDataSource or prepareAsync throws, the error is logged, a fail message shows and
        // the screen closes, since a preview of one song alone is no preview of the mix.
        try {
            mPlayer.setDataSource(AudioMixActivity.selectedSongs.get(0).path);
            // This activity is the prepared listener for both players, so each song starts as soon
            // as its own preparation completes; the two are not started in lockstep.
            mPlayer.setOnPreparedListener(this);
            mPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            // Returning here skips the second player, the click listeners and the ad setup below.
            return;
        }

        // initialize second audio media player
        mPlayer2 = createMediaPlayer();
        mPlayer2.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer2.setDataSource(AudioMixActivity.selectedSongs.get(1).path);
            mPlayer2.setOnPreparedListener(this);
            mPlayer2.prepareAsync(); // prepare async to not block main thread
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            // mPlayer is already assigned at this point, so onDestroy still reaches it during
            // cleanup.
            return;
        }

        // handle clicks for views
        refresh_first.setOnClickListener(new MixFirstResetListener(this));
        refresh_second.setOnClickListener(new MixSecondResetListener(this));

        plus_first.setOnClickListener(new MixFirstIncrementListener(this));
        plus_second.setOnClickListener(new MixSecondIncrementListener(this));

        minus_first.setOnClickListener(new MixFirstDecrementListener(this));
        minus_second.setOnClickListener(new MixSecondDecrementListener(this));

        seekBar_first.setOnSeekBarChangeListener(new MixFirstVolumeListener(this));
        seekBar_second.setOnSeekBarChangeListener(new MixSecondVolumeListener(this));

        back_arrow.setOnClickListener(new AudioMixPreviewArrowListener(this));
        cancel_layout.setOnClickListener(new AudioMixPreviewBackListener(this));
        mix_audio.setOnClickListener(new AudioMixNameDialogListener(this));


        //interstitial ad
        mInterstitialAd = new h_2(this);
        mInterstitialAd.a(getString(R.string.InterstitialAd));
        mInterstitialAd.a(new AudioMixPreviewRunnable(this));
        d_2 adRequest;
        if (!mInterstitialAd.b() && !mInterstitialAd.a()) {
            adRequest = LikePatternUtils.newAdRequest();
            mInterstitialAd.a.a(adRequest.a);
        }

    }

    // utility function to create and initialise media player
    public final MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The reflection runs only from API 17 (JELLY_BEAN_MR1) up; on older versions the plain
        // new player is returned as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Class<?> mediaTimeProviderClass = null;
            Field field = null;
            try {
                // attach a subtitle controller through reflection
                mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
                Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
                Class<?> subtitleControllerAnchorClass = Class.forName("android.media.SubtitleController$Anchor");
                Class<?> subtitleControllerListenerClass = Class.forName("android.media.SubtitleController$Listener");
                Constructor<?> subtitleControllerConstructor = subtitleControllerClass.getConstructor(new Class<?>[]{Context.class, mediaTimeProviderClass, subtitleControllerListenerClass});

                // create instance of subtitle controller
                Object subtitleInstance = subtitleControllerConstructor.newInstance(this, null, null);

                // create instance field of subtitle controller
                field = subtitleControllerClass.getDeclaredField("mHandler");
                field.setAccessible(true);

                // sets instance handler
                field.set(subtitleInstance, new Handler());
                field.setAccessible(false);
                // setSubtitleAnchor is looked up on the player's runtime class and called with the
                // new controller and a null anchor.
                mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, subtitleControllerAnchorClass)
                        .invoke(mediaPlayer, subtitleInstance, null);
            } catch (IllegalAccessException e) {
                field.setAccessible(false);
            } catch (Exception ex) {
                // unable to attach
            } catch (Throwable t) {
                field.setAccessible(false);
            }

        }
        return mediaPlayer;
    }

    // get progress and return volume to player
    public float progressToVolume(SeekBar seekBar) {
        // Maps progress to volume as (progress + 50) / 100, using float division. Progress 0 gives
        // 0.5, 50 gives 1.0 and 150 gives 2.0. The lowest volume is 0.5 at progress 0.
        int progress = seekBar.getProgress() + 50;
        float volume = progress / 100f;
        return volume;
    }

    @Override
    public void onBackPressed() {
        // Each player is stopped, reset and released in that order, then its field is set to null
        // so onDestroy does not touch a released player.
        super.onBackPressed();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer2 != null) {
            mPlayer2.stop();
            mPlayer2.reset();
            mPlayer2.release();
            mPlayer2 = null;
        }
        finish();
    }


    // when the app emerges back from background
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cleanup does the same as in onBackPressed and is skipped for any player that path
        // already released.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer2 != null) {
            mPlayer2.stop();
            mPlayer2.reset();
            mPlayer2.release();
            mPlayer2 = null;
        }
        if (audioManager != null) {
            // Uses the same listener object that onCreate passed to requestAudioFocus.
            audioManager.abandonAudioFocus(afChangeListener);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called once for each player when its prepareAsync finishes; mp is the player that became
        // ready.
        mp.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true, and any other id goes to the superclass. Store links open
        // with ACTION_VIEW, and on a device with no app for the URI the unablemarket message
        // appears instead of a crash.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_moreapp:
                Uri uri = Uri.parse(AppConstants.developerUrl);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioMixPreviewActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_rate:
                Uri appuri = Uri.parse(AppConstants.appUrl);
                Intent appgoToMarket = new Intent(Intent.ACTION_VIEW, appuri);
                try {
                    startActivity(appgoToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioMixPreviewActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_share:
                // The shared text is share_string, two spaces, then appUrl, sent as text/plain
                // through ACTION_SEND.
                String shareBody = getResources().getString(R.string.share_string) + "  " + AppConstants.appUrl;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Created once for each activity in the afChangeListener initializer, and given that activity
     * through its constructor.
     */
    class MixFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final AudioMixPreviewActivity activity;

        public MixFocusListener(AudioMixPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    // start the stored intent
    public final void launchStoredIntent() {
        startActivity(myIntent);
    }

    // show the interstitial ad if it is loaded, else start the stored intent
    public static void showInterstitialOrLaunch(AudioMixPreviewActivity audioMixPreviewActivity) {
        // The field is read into a local once, so the null check and the a() test see the same
        // object. When the test fails, myIntent is started instead.
        h_2 interstitialAd = audioMixPreviewActivity.mInterstitialAd;
        if (interstitialAd != null && interstitialAd.a()) {
            audioMixPreviewActivity.mInterstitialAd.a.d();
        } else {
            audioMixPreviewActivity.launchStoredIntent();
        }
    }

    /**
     * Same effect as launchStoredIntent, but takes the activity as an argument so it can be called
     * from outside an instance method.
     */
    public static void startStoredIntent(AudioMixPreviewActivity audioMixPreviewActivity) {
        audioMixPreviewActivity.startActivity(audioMixPreviewActivity.myIntent);
    }

    /**
     * Static accessors let the listener classes read and replace the two players. Each setter
     * returns the value it has just stored.
     */
    public static MediaPlayer getFirstPlayer(AudioMixPreviewActivity audioMixPreviewActivity) {
        return audioMixPreviewActivity.mPlayer;

    }

    public static MediaPlayer setFirstPlayer(AudioMixPreviewActivity audioMixPreviewActivity, MediaPlayer mediaPlayer) {
        audioMixPreviewActivity.mPlayer = mediaPlayer;
        return audioMixPreviewActivity.mPlayer;
    }

    public static MediaPlayer getSecondPlayer(AudioMixPreviewActivity audioMixPreviewActivity) {
        return audioMixPreviewActivity.mPlayer2;

    }

    public static MediaPlayer setSecondPlayer(AudioMixPreviewActivity audioMixPreviewActivity, MediaPlayer mediaPlayer) {
        audioMixPreviewActivity.mPlayer2 = mediaPlayer;
        return audioMixPreviewActivity.mPlayer2;
    }

}
