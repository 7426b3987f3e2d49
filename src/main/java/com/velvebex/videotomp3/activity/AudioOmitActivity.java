/*
 * Lets the user mark a start and an end point inside one audio file while hearing it. onCreate
 * finds the file in MediaStore by the musicpath extra, builds the player from the row's _data
 * path, and gives the range bar 0 and the row's duration. Listener objects built with this
 * activity handle the bar and the step, reset, cancel and dialog buttons. updateTrimRange
 * refreshes the labels, stores start_time and end_time, and hands changed bar values to the
 * player. player.b_4.b(false) is called in onPause and on focus loss, and the player is released
 * in onBackPressed or onDestroy, whichever comes first.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.s.O;

import app.helper.LikePatternUtils;
import app.media.util.AudioApp;
import app.util.AppConstants;
import common.util.ProgressDialogHolder;
import app.listeners.AudioOmitBackButtonListener;
import app.listeners.AudioOmitCloseListener;
import app.listeners.AudioOmitMaxForwardListener;
import app.listeners.AudioOmitMaxResetListener;
import app.listeners.AudioOmitMaxStepBackListener;
import app.listeners.AudioOmitMinResetListener;
import app.listeners.AudioOmitStepBackListener;
import app.listeners.AudioOmitStepForwardListener;
import app.listeners.OmitDialogOpenListener;
import app.listeners.OmitFinishListener;
import app.listeners.OmitPlayerListener;
import app.listeners.OmitRangeChangeListener;
import app.listeners.OmitRangeUpdater;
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
import com.velvebex.videotomp3.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class AudioOmitActivity extends AppCompatActivity {

    public Toolbar mToolbar;
    public ImageView back_arrow, min_reset, min_forward, min_back, max_reset, max_back, max_forward;
    public TextView max_value, min_value;
    public Bundle extras;
    public String musicPath;
    public String dataPath;
    public CrystalRangeSeekbar rangeSeekbar;
    public RelativeLayout cut_now_layout, cancel_layout;
    /**
     * The last range passed to updateTrimRange, in the bar's units. These are milliseconds, since
     * the bar ends at the MediaStore duration. Both stay 0 until the first call.
     */
    public int start_time, end_time;
    /**
     * The single row for musicPath. Column 8 becomes dataPath and column 4 is given to the range
     * bar.
     */
    public Cursor cursor;
    /**
     * The same object is passed to requestAudioFocus and abandonAudioFocus, so focus is released
     * with the listener that asked for it.
     */
    public AudioManager.OnAudioFocusChangeListener afChangeListener = new OmitFocusListener();
    public AudioManager mAudioManager;
    public d_2 bandwidthMeter;
    public g.a_2 mediaDataSourceFactory;
    public F player;
    public SimpleExoPlayerView playerView;
    /**
     * Starts true and is passed to player.b_4.b when the player is built. It is cleared on focus
     * loss, set from player.y() on back, and written by setPlayWhenReady.
     */
    public boolean shouldAutoPlay;
    public h_2 mInterstitialAd;
    /**
     * The Intent that launchStoredIntent and startStoredIntent pass to startActivity.
     */
    public Intent myIntent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omit_audio);
        // Without the musicpath extra, musicPath stays null, the query below matches no row and
        // the screen closes.
        extras = getIntent().getExtras();
        if (extras != null) {
            musicPath = extras.getString("musicpath");
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Matches the row whose _data equals musicPath. Column indexes used later depend on this
        // projection order: 8 is _data and 4 is duration. managedQuery ties the cursor to the
        // activity lifecycle, so it is not closed here.
        cursor = this.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "artist", "album", "duration", "track", "artist_id", "album_id", "_data", "year", "composer"}, "_data = ?", new String[]{String.valueOf(musicPath)}, " _id DESC");
        // With no matching row the cursor is empty: the screen tells so and closes.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // Because the row matched on _data, dataPath holds the same path as musicPath. The player
        // source and the extractor both read the file through it.
        dataPath = cursor.getString(8);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        shouldAutoPlay = true;

        bandwidthMeter = new l();

        min_value = (TextView) findViewById(R.id.min_value);
        max_value = (TextView) findViewById(R.id.max_value);
        cut_now_layout = (RelativeLayout) findViewById(R.id.cut_now_layout);
        rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.ranageseekbar);
        back_arrow = (ImageView) findViewById(R.id.back_arrow);
        min_back = (ImageView) findViewById(R.id.minus_image_start_point);
        min_forward = (ImageView) findViewById(R.id.plus_image_start_point);
        min_reset = (ImageView) findViewById(R.id.refresh_image_start_point);
        max_back = (ImageView) findViewById(R.id.minus_image_end_point);
        max_forward = (ImageView) findViewById(R.id.plus_image_end_point);
        max_reset = (ImageView) findViewById(R.id.refresh_image_end_point);
        cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);
        // The factory takes this activity, the value v.a builds from the tag "mediaPlayerSample",
        // and the bandwidthMeter object cast to w. The media source built below reads through it.
        mediaDataSourceFactory = new n(AudioOmitActivity.this, v.a(AudioOmitActivity.this, "mediaPlayerSample"), (w) bandwidthMeter);


        // player starts out null on a new instance, so this block runs on a fresh create.
        if (player == null) {
            // Request audio focus for playback
            mAudioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);


            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();

            new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));
            player = O.a(this, new c.f.b.a.j.d_2(null), new e_2());

            player.b_4.a(new OmitPlayerListener(this));
            playerView.setPlayer(player);
            player.b_4.b(shouldAutoPlay);
            // The source is dataPath parsed as a Uri, read through mediaDataSourceFactory; the
            // last two arguments are null.
            h mediaSource = new h(Uri.parse(dataPath),
                    mediaDataSourceFactory, new c_2(), null, null);

            player.a(mediaSource);

            // The extractor is opened on the same path and then released. An Exception from
            // setDataSource is only printed, and release runs either way.
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(dataPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            extractor.release();
        }
        // The bar gets 0 through e and the duration column (index 4 of the projection) through c.
        rangeSeekbar.e((float) 0);
        rangeSeekbar.c(cursor.getInt(4));

        // Each button listener gets this activity and works through its public fields.
        min_reset.setOnClickListener(new AudioOmitMinResetListener(this));
        max_reset.setOnClickListener(new AudioOmitMaxResetListener(this));

        min_back.setOnClickListener(new AudioOmitStepBackListener(this));
        min_forward.setOnClickListener(new AudioOmitStepForwardListener(this));

        max_forward.setOnClickListener(new AudioOmitMaxForwardListener(this));
        max_back.setOnClickListener(new AudioOmitMaxStepBackListener(this));

        cancel_layout.setOnClickListener(new AudioOmitBackButtonListener(this));
        back_arrow.setOnClickListener(new AudioOmitCloseListener(this));

        // One bar listener fires while the thumbs move and the other fires with the final values
        // after release.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new OmitRangeChangeListener(this));
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new OmitRangeUpdater(this));

        cut_now_layout.setOnClickListener(new OmitDialogOpenListener(this));


        // make interstitial ad
        mInterstitialAd = new h_2(this);
        mInterstitialAd.a(getString(R.string.InterstitialAd));
        mInterstitialAd.a(new OmitFinishListener(this));
        c.f.b.b.a.d_2 adRequest;
        if (!mInterstitialAd.b() && !mInterstitialAd.a()) {
            adRequest = LikePatternUtils.newAdRequest();
            mInterstitialAd.a.a(adRequest.a);
        }

    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        if (player != null) {
            // Pause the player to notify listeners before it is released.
            player.b_4.b(false);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The value of player.y() is saved in shouldAutoPlay before release. Setting player to
            // null makes onDestroy skip a second release.
            shouldAutoPlay = player.y();
            player.a();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the player only if onBackPressed has not done so already.
        if (player != null) {
            player.a();
            player = null;
        }
        // mAudioManager stays null when onCreate closed early because no row was found, hence this
        // check.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(afChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.action_moreapp:
                Uri uri = Uri.parse(AppConstants.developerUrl);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioOmitActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;

            case R.id.action_rate:
                Uri appuri = Uri.parse(AppConstants.appUrl);
                Intent appgoToMarket = new Intent(Intent.ACTION_VIEW, appuri);
                try {
                    startActivity(appgoToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioOmitActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;

            case R.id.action_share:
                String shareBody = getResources().getString(R.string.share_string) + "  " + AppConstants.appUrl;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    class OmitFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only AUDIOFOCUS_LOSS_TRANSIENT and AUDIOFOCUS_LOSS act here. A duckable loss or a
            // gain leaves the player and shouldAutoPlay unchanged.
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) && player != null) {
                // Pause the player to notify listeners before it is released.
                player.b_4.b(false);
                shouldAutoPlay = false;
            }
        }

        public OmitFocusListener() {}
    }


    /**
     * Static accessors for the listener classes. setPlayWhenReady returns the value it has just
     * stored.
     */
    public static F getPlayer(AudioOmitActivity audioOmitActivity) {
        return audioOmitActivity.player;
    }

    public static boolean setPlayWhenReady(AudioOmitActivity audioOmitActivity, boolean playWhenReady) {
        audioOmitActivity.shouldAutoPlay = playWhenReady;
        return audioOmitActivity.shouldAutoPlay;
    }

    public static AudioManager getAudioManager(AudioOmitActivity audioOmitActivity) {
        return audioOmitActivity.mAudioManager;
    }

    // show the interstitial ad if it is loaded, else start the stored intent
    public static void showInterstitialOrLaunch(AudioOmitActivity audioOmitActivity) {
        // The field is read into a local once, so the null check and the a() test see the same
        // object. When the test fails, myIntent is started instead.
        h_2 interstitialAd = audioOmitActivity.mInterstitialAd;
        if (interstitialAd != null && interstitialAd.a()) {
            audioOmitActivity.mInterstitialAd.a.d();
        } else {
            audioOmitActivity.launchStoredIntent();
        }
    }

    /**
     * Same effect as launchStoredIntent, but takes the activity as an argument.
     */
    public static void startStoredIntent(AudioOmitActivity audioOmitActivity) {
        audioOmitActivity.startActivity(audioOmitActivity.myIntent);
    }

    /**
     * updates the range labels and seeks the player to the selected values
     *
     * @param minValue minimum range value
     * @param maxValue maximum range value
     */
    public final void updateTrimRange(Number minValue, Number maxValue) {


        // minValue and maxValue must be Long boxes, or these casts throw ClassCastException.
        // Integer division truncates, so 61500 is passed on as 61.
        min_value.setText(ProgressDialogHolder.formatSeconds(this, (Long) minValue / 1000L));
        max_value.setText(ProgressDialogHolder.formatSeconds(this, (Long) maxValue / 1000L));
        // The bar's current selection is read separately from the arguments. The tests below
        // compare it with the range stored before this call, not with minValue and maxValue.
        long selectedMinValue = (Long) rangeSeekbar.getSelectedMinValue();
        long selectedMaxValue = (Long) rangeSeekbar.getSelectedMaxValue();


        int oldStart = start_time;
        int oldEnd = end_time;
        // intValue keeps only the low 32 bits of the Long, which is enough for any duration under
        // about 24 days in milliseconds.
        start_time = minValue.intValue();
        end_time = maxValue.intValue();


        // Seeks only when the bar's current selection differs from the range stored before. If
        // both ends differ, the max seek runs last and decides the final position.
        if (oldStart != selectedMinValue) {
            // Example: the stored start is 0 and the bar's min is 5000, so player.a(5000) runs. On
            // the first call end_time is still 0, so the end branch is skipped even when the bar's
            // max is 180000.
            if (player != null) {
                player.a(selectedMinValue);
            }
        }
        // A stored end of 0 never triggers a seek.
        if (oldEnd != 0 && oldEnd != selectedMaxValue) {

            if (player != null) {
                player.a(selectedMaxValue);
            }
        }
    }


    // start the stored intent
    public final void launchStoredIntent() {
        // myIntent is started as is, so it has to be assigned before this runs.
        startActivity(myIntent);
    }

}
