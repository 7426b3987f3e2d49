/*
 * Plays one media file whose path arrives in the "play_path" extra, and lets the user send that
 * file to another app. onCreate stores the path and initViews wires the share buttons, requests
 * audio focus, builds the player once, prepares it with the path, and finally requests a banner.
 * onPause and a transient or full focus loss both call b(false) on the player's b_4. onBackPressed
 * and onDestroy call player.a() and clear the field, and onDestroy also abandons focus. Both share
 * routes turn the path into a file or content URI before sending, and static getters expose the
 * fields to other classes.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;
import b.s.O;

import app.helper.LikePatternUtils;
import app.listeners.VideoAudioPreviewBackListener;
import app.listeners.AudioShareListener;
import app.listeners.VideoAudioPlayerListener;
import app.listeners.VideoAudioPreviewAdListener;
import app.media.util.AudioApp;
import app.util.AppConstants;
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

import com.velvebex.videotomp3.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class VideoAudioPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public ImageView backArrow;
    /**
     * Built in initViews from n, the v.a user-agent value and bandwidthMeter, then passed to the h
     * source that is prepared on the player.
     */
    public g.a_2 dataSourceFactory;
    public F player;
    public SimpleExoPlayerView playerView;
    public d_2 bandwidthMeter;
    public String filePath;
    public Button shareButton;
    public AudioManager audioManager;
    /**
     * Created when the object is built, so requestAudioFocus in initViews and abandonAudioFocus in
     * onDestroy get the same instance, which AudioManager uses to match the request being
     * abandoned.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new VideoAudioPreviewActivity.AudioFocusListener(this);
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_now);

        // With no extras, filePath stays null. Building the media source inside the try in
        // initViews then fails, so nothing is prepared, a failure toast shows, and both share
        // paths fail inside their own try blocks.
        if (getIntent().getExtras() != null) {
            filePath = getIntent().getStringExtra("play_path");    // set the file path to variable filePath
        }

        // Runs after filePath is read, because initViews parses filePath to build the source.
        initViews();

    }
    @SuppressLint({"WrongConstant", "RestrictedApi"})
    public void initViews() {

         toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        ImageButton buttonFb = (ImageButton) findViewById(R.id.btn_fb);
        ImageButton buttonTwitter = (ImageButton) findViewById(R.id.btn_twitter);
        ImageButton buttonInsta = (ImageButton) findViewById(R.id.btn_insta);
        ImageButton ButtonWhatsapp = (ImageButton) findViewById(R.id.btn_whatsapp);

        buttonFb.setOnClickListener(this);
        buttonTwitter.setOnClickListener(this);
        buttonInsta.setOnClickListener(this);
        ButtonWhatsapp.setOnClickListener(this);

        // findViews

        backArrow = (ImageView) findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new VideoAudioPreviewBackListener(this));

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Created as l, stored as d_2 and cast to w when passed on, so l must be of both types for
        // the cast below to succeed.
        bandwidthMeter = new l();

        dataSourceFactory = new n(
                this, v.a(this, "mediaPlayerSample"), (w) bandwidthMeter);


        // audio share button
        shareButton = (Button) findViewById(R.id.btnshare);
        // Uses the typeface that StartActivity.onCreate stored in AppConstants.font.
        shareButton.setTypeface(AppConstants.font);
        shareButton.setOnClickListener(new AudioShareListener(this));

        // initViews runs only from onCreate, where player is still null, so this block runs once
        // per activity instance.
        if (player == null) {
            // Requests transient focus with focusListener, so a later focus loss reaches
            // AudioFocusListener.onAudioFocusChange.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);


            playerView.requestFocus();

            // this track selector is built but never used
            new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));

            // The player gets its own new selector; bandwidthMeter is only handed to the data
            // source factory above.
            player = O.a(this, new c.f.b.a.j.d_2(null), new e_2());
            // Registers VideoAudioPlayerListener with this activity through the player's b_4 field
            // before the view is bound and the source prepared.
            player.b_4.a(new VideoAudioPlayerListener(this));

            // bind the player to the view.
            playerView.setPlayer(player);

            try {
                // this is the MediaSource representing the media to be played
                h audioSource = new h(Uri.parse(filePath),

                        dataSourceFactory, new c_2(), null, null);

                // prepare the player with the source.
                player.a(audioSource);

                // This opens the file a second time after the player is prepared, and closes it
                // again. An unreadable path throws here and lands in the same catch, after prepare
                // has already run.
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(filePath);
                extractor.release();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from building the source, preparing it or opening the extractor
                // ends here; it is printed and the fail_message toast is shown.
                AudioApp.showToast(this, getString(R.string.fail_message));
            }
        }

        // Runs after the player block whether or not setup failed, so the banner request is made
        // even when playback could not start.
        adView = (AdView)findViewById(R.id.banner_AdView);
        c.f.b.b.a.d_2 adRequest = LikePatternUtils.newAdRequest();
        adView.a(adRequest);

        adView.setAdListener(new VideoAudioPreviewAdListener(this));

    }
    @Override
    public void onDestroy() {
        // Calls player.a() only if onBackPressed has not already done so and cleared the field,
        // then focus is abandoned with the same listener that was registered.
        if (player != null) {
            player.a();
            player = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                onBackPressed();
                break;
            // Each of the four app buttons checks its fixed package name with isPackageInstalled;
            // if it is present the file goes to shareToApp, otherwise the app_not_found toast is
            // shown.
            case R.id.btn_fb:
                String pkg = "com.facebook.katana";
                if (isPackageInstalled(pkg)) {
                    shareToApp(pkg);
                } else {
                    AudioApp.showToast(this, getResources().getString(R.string.app_not_found));
                }
                break;

            case R.id.btn_twitter:
                pkg = "com.twitter.android";
                if (isPackageInstalled(pkg)) {
                    shareToApp(pkg);
                } else {
                    AudioApp.showToast(this, getResources().getString(R.string.app_not_found));
                }
                break;

            case R.id.btn_whatsapp:
                pkg = "com.whatsapp";
                if (isPackageInstalled(pkg)) {
                    shareToApp(pkg);
                } else {
                    AudioApp.showToast(this, getResources().getString(R.string.app_not_found));
                }
                break;

            case R.id.btn_insta:
                pkg = "com.instagram.android";
                if (isPackageInstalled(pkg)) {
                    shareToApp(pkg);
                } else {
                    AudioApp.showToast(this, getResources().getString(R.string.app_not_found));
                }
                break;
            case R.id.btnshare:

                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("audio/*");

                    Uri uri = null;
                    // Below Android N (API 24) a plain file URI is used; from N on, FileProvider
                    // builds a content URI under the fixed authority, and it throws if no provider
                    // with that authority covers the path, which the catch below just prints.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(new File(filePath));
                    } else {
                        uri = FileProvider.getUriForFile(VideoAudioPreviewActivity.this, "com.velvebex.videotomp3.provider",
                                new File(filePath));
                    }
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_string)+ " "+AppConstants.appUrl);
                    startActivity(Intent.createChooser(share, "Share"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @SuppressLint("WrongConstant")
    public final void shareToApp(String pkg) {

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            Uri uri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(new File(filePath));
            } else {
                uri = FileProvider.getUriForFile(VideoAudioPreviewActivity.this, "com.velvebex.videotomp3.provider",
                        new File(filePath));
            }
            sendIntent.setType ("audio/*");

            String ur1 = getResources().getString(R.string.share_string)+ " "+AppConstants.appUrl;

            if (!"".equals(pkg)) {
                sendIntent.setPackage(pkg);
            }

            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.putExtra(Intent.EXTRA_TEXT, ur1);


            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package the PackageManager cannot
     * find, which is turned into false.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // this onBackPressed() method , after pressing back button , it releases the player
    @Override
    public void onBackPressed() {
        // The framework handling runs first; the field is cleared after player.a() so onDestroy's
        // null check does not call it again.
        super.onBackPressed();

        if (player != null) {
            player.a();
            player = null;
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // This is the same b(false) call that the focus listener makes on focus loss; onResume
            // does not reverse it.
            player.b_4.b(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Keeps a reference to the activity and reads its player through getPlayer on each focus
     * change, so after the field is cleared on back or destroy the callback does nothing.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final VideoAudioPreviewActivity activity;

        public AudioFocusListener(VideoAudioPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Only transient and permanent losses act; AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and
                // any gain are ignored.
                if (VideoAudioPreviewActivity.getPlayer(activity) != null) {
                    VideoAudioPreviewActivity.getPlayer(activity).b_4.b(false);
                }
            }
        }
    }
    /**
     * Each static getter returns the named field of the given activity as it is at call time,
     * including null for player once it has been cleared.
     */
    public static String getFilePath(VideoAudioPreviewActivity videoPlay) {
        return videoPlay.filePath;
    }

    public static AudioManager.OnAudioFocusChangeListener getFocusListener(VideoAudioPreviewActivity videoPlay){
        return videoPlay.focusListener;
    }

    public static AudioManager getAudioManager(VideoAudioPreviewActivity videoPlay){
        return videoPlay.audioManager;
    }

    public static F getPlayer(VideoAudioPreviewActivity videoPlay) {
        return videoPlay.player;
    }
    public static AdView getAdView(VideoAudioPreviewActivity videoPlay){
        return videoPlay.adView;
    }
}
