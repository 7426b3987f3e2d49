/*
 * Shows one video chosen by its file path, plays it in a SimpleExoPlayerView and lets the user
 * mark a start and end point on a CrystalRangeSeekbar before picking an audio format from a
 * three-column grid. onCreate finds the video's MediaStore row by path and reads its duration to
 * size the seekbar; if no row matches, the screen closes before any view is wired. The user's
 * actions are handled by separate listener classes that get this activity and reach its public
 * fields and static helpers. Audio focus is requested when the player is built and given back in
 * onDestroy, and the player reference is cleared on back or destroy.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConstants;
import app.media.util.AudioApp;
import app.audio.adapters.FormatAdapter;
import app.listeners.VideoCutterBackListener;
import app.listeners.VideoCutterCloseListener;
import app.listeners.VideoCutterNameDialogListener;
import app.listeners.VideoCutterTaskListener;
import app.listeners.VideoCutterPlayerListener;
import app.listeners.VideoCutterEndResetListener;
import app.listeners.VideoCutterStartResetListener;
import app.listeners.VideoCutterStartBackwardListener;
import app.listeners.VideoCutterStartForwardListener;
import app.listeners.VideoCutterEndForwardListener;
import app.listeners.VideoCutterEndBackwardListener;
import app.listeners.VideoCutterRangeChangeListener;
import app.listeners.VideoCutterRangeListener;

import b.s.O;
import common.util.ProgressDialogHolder;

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

import java.io.IOException;

/**
 * The Class VideoCutterActivity. This class is used for cutting video file(s)
 */
public class VideoCutterActivity extends AppCompatActivity {

    /*
       Audio Focus Listener
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Audio Format Adapter
     */
    public FormatAdapter audioTypeAdapter;
    /**
     * Back Arrow image
     */
    public ImageView backArrow;
    /**
     * Bandwidth meter
     */
    public d_2 bandwidthMeter;
    /**
     * Audio Manager
     */
    public AudioManager audioManager;
    /**
     * Toolbar for the Activity
     */
    public Toolbar toolbar;
    /**
     * Title of the activity
     */
    public TextView titleText;
    /**
     * Text on the action button
     */
    public TextView buttonText;
    /**
     * Output format of selected video
     */
    public TextView outputFormatText;
    /**
     * RangeBar maximum value
     */
    public TextView maxValueText;
    /**
     * RangeBar minimum value
     */
    public TextView minValueText;
    /**
     * Made visible in onCreate; holds the audio-related controls.
     */
    public LinearLayout audioLayout;
    /**
     * Row showing the input file's extension, made visible in onCreate.
     */
    public LinearLayout inputFormatLayout;
    /**
     * Selected video path
     */
    public String videoPath;
    /**
     * Video(s) media information
     */
    public Cursor videoCursor;
    /**
     * Its selected values are read back as longs in milliseconds, since its maximum is set from
     * the DURATION column.
     */
    public CrystalRangeSeekbar rangeSeekbar;
    /**
     * Layout that starts the cut operation
     */
    public RelativeLayout cutNowLayout;
    /**
     * Cancel layout
     */
    public RelativeLayout cancelLayout;
    /**
     * Recycler View for showing to user that which audio format are supported by the software
     */
    public RecyclerView audioTypeRecycler;
    /**
     * Different audio formats
     */
    public String[] audioFormats;
    /**
     * Last selected start and end in milliseconds, used by updateRangeValues to detect which end
     * moved; an end of 0 means no range has been recorded yet.
     */
    public long selectedMinValue = 0;
    public long selectedMaxValue = 0;
    /**
     * Step and reset buttons for each end of the range; each gets its own listener class in
     * onCreate.
     */
    public ImageView refreshEndImage;
    public ImageView plusEndImage;
    public ImageView minusEndImage;
    public ImageView refreshStartImage;
    public ImageView plusStartImage;
    public ImageView minusStartImage;
    /**
     * Created, given a unit id and listener, and asked to load in onCreate; showAdOrLaunch checks
     * it before launching.
     */
    public h_2 interstitialAd;

    /**
     * Read by startPendingIntent and launchNextActivity; it must be set before either runs.
     */
    public Intent launchIntent;

    public SimpleExoPlayerView playerView;

    /**
     * Intent extras from onCreate; may be null, in which case videoPath stays null.
     */
    public Bundle extras;

    /**
     * Created once in onCreate; after onBackPressed or onDestroy it is null, so every use checks
     * for null first.
     */
    public F player;

    /**
     * Built in onCreate with the bandwidthMeter and passed to the video source.
     */
    public g.a_2 dataSourceFactory;

    /**
     * Set true in onCreate, false on focus loss, and saved from the player on back.
     */
    public boolean playWhenReady;

    /**
     * Static entry point for listener classes, which hold the activity but call through here;
     * relies on launchIntent being set.
     */
    public static void startPendingIntent(VideoCutterActivity videoCutterActivity) {
        videoCutterActivity.startActivity(videoCutterActivity.launchIntent);
    }

    /**
     * When interstitialAd exists and its a() returns true, the call goes to its inner member and
     * nothing is launched here; otherwise launchNextActivity starts launchIntent directly.
     */
    public static void showAdOrLaunch(VideoCutterActivity videoCutterActivity) {
        if (videoCutterActivity.interstitialAd != null && videoCutterActivity.interstitialAd.a()) {
            videoCutterActivity.interstitialAd.a.d();
        } else {
            videoCutterActivity.launchNextActivity();
        }
    }

    /**
     * Static accessors used by AudioFocusListener and the listener classes; setPlayWhenReady
     * returns the value it stored so it can be used inline.
     */
    public static F getPlayer(VideoCutterActivity activity) {
        return activity.player;
    }

    public static boolean setPlayWhenReady(VideoCutterActivity activity, boolean playWhenReady) {
        activity.playWhenReady = playWhenReady;
        return playWhenReady;
    }

    public static AudioManager getAudioManager(VideoCutterActivity activity) {
        return activity.audioManager;
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_video_cutter);
        extras = getIntent().getExtras();
        // Without extras, videoPath stays null, the query below matches no row and the screen
        // closes.
        if (extras != null) {
            videoPath = extras.getString("videopath");
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The picker hands the video's DATA path, so the row whose DATA equals it is taken.
        String[] str_selection_arg = new String[]{String.valueOf(videoPath)};
        String[] columns = {"_id", MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION};
        videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Video.Media.DATA + " = ?", str_selection_arg, " _id DESC");
        // Every later getInt(4) reads the matched row; without one the screen tells so and closes.
        // Column 4 is DURATION because of the order of the columns array.
        if (!videoCursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        audioLayout = findViewById(R.id.AudioLayout);
        titleText = findViewById(R.id.title);
        buttonText = findViewById(R.id.button_text);
        // Kept in a field so onDestroy can give back focus with the same listener object that
        // requested it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playWhenReady = true;
        bandwidthMeter = new l();
        cutNowLayout = findViewById(R.id.cut_now_layout);
        backArrow = findViewById(R.id.back_arrow);
        cancelLayout = findViewById(R.id.cancel_layout);
        rangeSeekbar = findViewById(R.id.ranageseekbar_song);
        refreshEndImage = findViewById(R.id.refresh_image_end_point);
        plusEndImage = findViewById(R.id.plus_image_end_point);
        minusEndImage = findViewById(R.id.minus_image_end_point);
        refreshStartImage = findViewById(R.id.refresh_image_start_point);
        plusStartImage = findViewById(R.id.plus_image_start_point);
        minusStartImage = findViewById(R.id.minus_image_start_point);
        minValueText = findViewById(R.id.min_value);
        maxValueText = findViewById(R.id.max_value);

        // Produces DataSource instances through which media data is loaded.
        dataSourceFactory = new n(this, v.a(this, "mediaPlayerSample"), (w) bandwidthMeter);

        /*
           Create the player and load the selected video
         */
        if (player == null) {
            // Transient focus on the music stream; audioFocusListener must be the same instance
            // later passed to abandonAudioFocus.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = findViewById(R.id.player_view);
            playerView.requestFocus();
            new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));
            player = O.a(this, new c.f.b.a.j.d_2(null), new e_2());
            // VideoCutterPlayerListener gets player events with access to this activity.
            player.b_4.a(new VideoCutterPlayerListener(this));
            playerView.setPlayer(player);
            // Uses playWhenReady, which is true here; the same call is made with false in onPause
            // and on focus loss.
            player.b_4.b(playWhenReady);
            // Built from the same path string that matched the MediaStore row, parsed as a Uri.
            h videoSource = new h(Uri.parse(videoPath),
                    dataSourceFactory, new c_2(), null, null);
            player.a(videoSource);
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(videoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            extractor.release();

        }

        /*
           Range of the RangeBar from the video duration
         */
        rangeSeekbar.e(0f);
        // DURATION is in milliseconds; a value of -1 leaves the maximum at 0. Example: 125000
        // gives a range of 0 to 125000.
        float rangeMax = 0;
        if (videoCursor.getInt(4) != -1) {
            rangeMax = videoCursor.getInt(4);
        }
        rangeSeekbar.c(rangeMax);

        /*
           Minimum and Maximum values of RangeBar
         */
        minValueText.setText("0.00");
        // Integer division turns milliseconds into whole seconds: 125000 becomes 125 and 1999
        // becomes 1. A duration of -1 becomes 0, matching the rangeMax of 0 above.
        maxValueText.setText(ProgressDialogHolder.formatSeconds(this, (long) (videoCursor.getInt(4) / 1000)));

        audioLayout.setVisibility(View.VISIBLE);
        titleText.setText(this.getResources().getString(R.string.video_to_audio));
        buttonText.setText(getResources().getString(R.string.ExtractAudio));

        // The format names come from a string-array resource and fill the grid through
        // FormatAdapter.
        audioFormats = this.getResources().getStringArray(R.array.AudioFormate);

        outputFormatText = findViewById(R.id.output_format);
        outputFormatText.setVisibility(View.VISIBLE);
        inputFormatLayout = findViewById(R.id.input_format);
        inputFormatLayout.setVisibility(View.VISIBLE);
        TextView formatType = findViewById(R.id.formate_type);


        formatType.setText(ProgressDialogHolder.getExtension(videoPath));

        audioTypeRecycler = findViewById(R.id.audio_type_recyceler);
        audioTypeRecycler.setVisibility(View.VISIBLE);
        // Three columns, so six formats fill two rows.
        audioTypeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        audioTypeRecycler.setHasFixedSize(true);
        audioTypeAdapter = new FormatAdapter(this, audioFormats);
        audioTypeRecycler.setAdapter(audioTypeAdapter);
        // Each end of the range has a reset, a step-forward and a step-back button, each with its
        // own listener bound to this activity.
        refreshEndImage.setOnClickListener(new VideoCutterEndResetListener(this));
        refreshStartImage.setOnClickListener(new VideoCutterStartResetListener(this));
        minusStartImage.setOnClickListener(new VideoCutterStartBackwardListener(this));
        plusStartImage.setOnClickListener(new VideoCutterStartForwardListener(this));
        plusEndImage.setOnClickListener(new VideoCutterEndForwardListener(this));
        minusEndImage.setOnClickListener(new VideoCutterEndBackwardListener(this));

        /*
           Range Seek Bar Update Values
         */
        rangeSeekbar.setOnRangeSeekbarChangeListener(new VideoCutterRangeChangeListener(this));

        /*
           Range Seek Bar on release listener
         */
        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new VideoCutterRangeListener(this));

        // Cancel and the back arrow use different listener classes.
        cancelLayout.setOnClickListener(new VideoCutterBackListener(this));
        backArrow.setOnClickListener(new VideoCutterCloseListener(this));

        // The action button opens the naming step through VideoCutterNameDialogListener.
        cutNowLayout.setOnClickListener(new VideoCutterNameDialogListener(this));

        // The ad unit id and listener are set before any load request is made.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.InterstitialAd));
        interstitialAd.a(new VideoCutterTaskListener(this));
        if (!interstitialAd.b() && !interstitialAd.a()) { // Load an ad when none is loading or loaded
            c.f.b.b.a.d_2 adRequest = app.helper.LikePatternUtils.newAdRequest();
            interstitialAd.a.a(adRequest.a);
        }
    }

    /*
      Update Minimum and Maximum values
     */
    public final void updateRangeValues(Number minValue, Number maxValue) {
        // Labels use the values passed in, divided by 1000 into seconds. The casts need these
        // Numbers to be Long objects; any other Number type fails the cast.
        minValueText.setText(ProgressDialogHolder.formatSeconds(this, (long) minValue / 1000));
        maxValueText.setText(ProgressDialogHolder.formatSeconds(this, (long) maxValue / 1000));
        // The stored selection is read back from the seekbar rather than taken from the arguments.
        long minV = (long) rangeSeekbar.getSelectedMinValue();
        long maxV = (long) rangeSeekbar.getSelectedMaxValue();
        long oldMin = selectedMinValue;
        long oldMax = selectedMaxValue;
        selectedMinValue = minV;
        selectedMaxValue = maxV;
        // Only an end that moved causes a player call. Example: stored 0 to 125000, new 30000 to
        // 125000 calls a(30000) only.
        if (oldMin != minV) {
            if (player != null) {
                player.a(minV);
            }
        }
        // oldMax of 0 means this is the first update, which records the maximum without a player
        // call. Example: first call with 0 to 125000 makes no calls; a later 0 to 90000 calls
        // a(90000).
        if (oldMax != 0 && oldMax != maxV) {
            if (player != null) {
                player.a(maxV);
            }
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            // Made before super.onPause, with false, whenever the player still exists.
            player.b_4.b(false);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // Saves the player's current y() value, then calls a() and clears the field so
            // onDestroy does not call a() a second time.
            playWhenReady = player.y();
            player.a();
            player = null;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items from this menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Skipped if onBackPressed already cleared the player.
        if (player != null) {
            player.a();
            player = null;
        }
        // audioManager is null if onCreate finished early because no row matched, so the null
        // check is needed here.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Uri marketUri;
        switch (menuItem.getItemId()) {
            case R.id.action_moreapp:
                // If no app can open the Uri, startActivity throws ActivityNotFoundException,
                // which is caught and shown as a toast; the item still counts as handled.
                marketUri = Uri.parse(AppConstants.developerUrl);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_rate:
                marketUri = Uri.parse(AppConstants.appUrl);
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unablemarket), Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.action_share:
                // The share text is the resource string, two spaces and the app URL, sent as plain
                // text to any app that handles ACTION_SEND.
                String shareBody = getResources().getString(R.string.share_string) + "  " + AppConstants.appUrl;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
                return true;
        }
        // Any item not listed above goes to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same action as startPendingIntent but as an instance method; used by showAdOrLaunch.
     */
    public final void launchNextActivity() {
        startActivity(launchIntent);
    }

    /**
     * Reaches the player through the static helpers using the activity it was built with.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final VideoCutterActivity activity;

        public AudioFocusListener(VideoCutterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Regaining focus does nothing, so playback stays paused after a loss until
                // something else resumes it.
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent and transient loss are handled alike. Other changes, such as a
                // duckable loss, match no case and are ignored.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (getPlayer(activity) != null) {
                        // Makes the same call as onPause with false, and clears playWhenReady so
                        // the saved flag agrees.
                        getPlayer(activity).b_4.b(false);
                        setPlayWhenReady(activity, false);
                    }
                    break;
            }

        }
    }
}
