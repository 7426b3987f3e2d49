/*
 * Shows one picked audio file next to a grid of target formats for converting it. onCreate looks
 * up the "musicpath" extra in MediaStore and closes the screen when no row matches. Otherwise it
 * plays the stored path and fills the grid with the five formats and the file's current extension.
 * The file-name dialog runs the same query again, fills in a name from the row's title and hands
 * it with the given position to a confirm listener. Listener classes get this activity, and the
 * player and audio focus are let go in onBackPressed or onDestroy.
 */
package com.velvebex.videotomp3.activity;

import android.app.Dialog;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.s.O;

import app.helper.LikePatternUtils;
import common.util.ProgressDialogHolder;
import app.util.AppConstants;
import app.audio.adapters.FormatListAdapter;
import app.listeners.AudioConvertBackButtonListener;
import app.listeners.AudioConvertBackListener;
import app.listeners.AudioConvertClickListener;
import app.listeners.AudioConvertPlayerListener;
import app.listeners.ConvertDismissListener;
import app.listeners.ConvertFinishListener;
import app.listeners.ConvertNameConfirmListener;
import app.media.util.AudioApp;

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

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.io.IOException;

public class AudioConvertActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RelativeLayout convertNowLayout, cancelLayout;
    /**
     * Five target formats; with the three-column grid set in onCreate they fill two rows, three
     * and then two.
     */
    public String[] formats = {"mp3", "wav", "flac", "m4a", "aac"};
    public TextView formatTypeText;
    public AudioManager audioManager = null;
    public boolean playWhenReady;
    public ImageView backArrow;
    public Bundle extras;
    public String musicPath;
    public String sourcePath = null;
    public Cursor cursor;
    public Intent intent;
    public FormatListAdapter formatAdapter;
    public RecyclerView recyclerView;
    public h_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_audio);
        extras = this.getIntent().getExtras();
        if (extras != null) {
            musicPath = extras.getString("musicpath");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String selectedMusicWithExtension = musicPath;
        String[] selectedArgs = new String[]{String.valueOf(selectedMusicWithExtension)};
        // The passed path is the picked song's DATA path, so only its own row matches; a missing
        // path reads as "null" and matches none. _ID DESC puts the most recently added match first.
        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER}, MediaStore.Audio.Media.DATA + " = ? ", selectedArgs, MediaStore.Audio.Media._ID + " DESC");
        // Without a matching row (no path passed, or not yet in the store) the screen closes.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            finish();
            return;
        }
        // Column 8 is DATA in the projection above (_ID 0, TITLE 1, up to ALBUM_ID 7), so
        // sourcePath is the matched row's file path.
        sourcePath = cursor.getString(8);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Starts true and is handed to the player below; the focus listener and onBackPressed
        // overwrite it.
        playWhenReady = true;
        bandwidthMeter = new l();
        convertNowLayout = (RelativeLayout) findViewById(R.id.convert_now_layout);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        formatTypeText = (TextView) findViewById(R.id.formate_type);
        recyclerView = (RecyclerView) findViewById(R.id.formate_type_recyceler);
        // The (w) cast holds only while bandwidthMeter is the l created just above; a d_2 that is
        // not a w would throw ClassCastException here.
        mediaSourceFactory = new n(this, v.a(this,
                "mediaPlayerSample"), (w) bandwidthMeter);
        // player is null on a fresh activity, so this block runs during each creation.
        if (player == null) {
            // Uses the audioFocusListener field, made at construction before onCreate; onDestroy
            // abandons that same instance, which is what releases this request.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
            playerView.requestFocus();
            new c.f.b.a.j.d_2(new c.f.b.a.j.a_2.a_3(bandwidthMeter));

            player = O.a(this, new c.f.b.a.j.d_2(null), new e_2());

            // The player listener gets this activity and is added before the source is handed over
            // through player.a below.
            player.b_4.a(new AudioConvertPlayerListener(this));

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

        // Three columns put the five formats in rows of 3 and 2; setHasFixedSize tells
        // RecyclerView that item changes do not alter its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(AudioConvertActivity.this, 3));
        recyclerView.setHasFixedSize(true);
        // The extension that getExtension gives for the DATA path goes to the adapter next to the
        // format list, and the same value labels formatTypeText.
        formatAdapter = new FormatListAdapter(AudioConvertActivity.this, formats, ProgressDialogHolder.getExtension(cursor.getString(8)));
        recyclerView.setAdapter(formatAdapter);
        formatTypeText.setText(ProgressDialogHolder.getExtension(cursor.getString(8)));


        // Each listener gets this activity; the convert button's listener is the one among them
        // that can reach showConvertDialog through it.
        cancelLayout.setOnClickListener(new AudioConvertBackListener(this));

        backArrow.setOnClickListener(new AudioConvertBackButtonListener(this));

        convertNowLayout.setOnClickListener(new AudioConvertClickListener(this));

        // The unit id and finish listener are set first, and a load is requested only when both
        // b() and a() return false.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.InterstitialAd));
        interstitialAd.a(new ConvertFinishListener(this));
        if (!interstitialAd.b() && !interstitialAd.a()) {
            c.f.b.b.a.d_2 adRequestBuilder = LikePatternUtils.newAdRequest();
            interstitialAd.a.a(adRequestBuilder.a);
        }
    }


    /**
     * position is only handed on to ConvertNameConfirmListener. The query below replaces the
     * cursor field with a fresh one for the same path, so the title comes from the row as it is at
     * that moment.
     */
    public final void showFileNameDialog(final int position) {
        Dialog dialog = new Dialog(AudioConvertActivity.this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Tapping outside does not close the dialog; the cancel image's listener is given the
        // dialog instead.
        dialog.setCanceledOnTouchOutside(false);
        // The window is sized after setContentView: full width, with height wrapping the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okButton = (TextView) dialog.findViewById(R.id.ok_text);
        TextView errorMeassageText = (TextView) dialog.findViewById(R.id.error_message_text);
        CustomEditText nameOfsong = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
        String selectedMusicWithExtension = musicPath;
        String[] selectedArgs = new String[]{String.valueOf(selectedMusicWithExtension)};
        cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER}, MediaStore.Audio.Media.DATA + " = ? ", selectedArgs, MediaStore.Audio.Media._ID + " DESC");
        // As in onCreate: when the path's row is gone, no dialog is shown.
        if (!cursor.moveToFirst()) {
            AudioApp.showToast(this, getString(R.string.fail_message));
            return;
        }
        // Column 1 is TITLE, so the name field starts as the song title passed through
        // AudioApp.appendTimestamp.
        nameOfsong.setText(AudioApp.appendTimestamp(cursor.getString(1)));
        ImageView cancelImage = (ImageView) dialog.findViewById(R.id.cancel_image);
        ImageView songImage = (ImageView) dialog.findViewById(R.id.convert_image);
        songImage.setImageResource(R.drawable.ic_converter);

        cancelImage.setOnClickListener(new ConvertDismissListener(this,dialog));

        // The confirm listener gets the name field, the error label, the dialog and position
        // together.
        okButton.setOnClickListener(new ConvertNameConfirmListener(this,nameOfsong,errorMeassageText,dialog,position));
        dialog.show();
    }

    public SimpleExoPlayerView playerView;
    public F player;
    public d_2 bandwidthMeter;
    public g.a_2 mediaSourceFactory;
    /**
     * Created with the field initialisers, before onCreate, so it exists when focus is requested
     * there.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioConvertActivity.AudioFocusListener(this);

    @Override
    public void onBackPressed() {
        // player.y() is saved into playWhenReady before player.a() is called, and the field is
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
        // player is null after back was pressed, or when onCreate stopped at the missing-row
        // check.
        if (player != null) {
            player.a();
            player = null;
        }
        // audioManager stays null when onCreate returned early, so it is checked before abandoning
        // focus.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The share text is share_string, two spaces and AppConstants.appUrl, sent as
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
                // If no app can view the URL, ActivityNotFoundException is caught and a long
                // message is shown; action_moreapp repeats this with developerUrl.
                Uri uri = Uri.parse(AppConstants.appUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioConvertActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            }
            case R.id.action_moreapp: {
                Uri uri = Uri.parse(AppConstants.developerUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(AudioConvertActivity.this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Acts only on transient or permanent focus loss; regaining focus or other changes do nothing,
     * so this class never passes true back to the player.
     */
    class AudioFocusListener implements
            AudioManager.OnAudioFocusChangeListener {
        public final AudioConvertActivity activity;

        @Override
        public void onAudioFocusChange(int focusChange) {
            if ((focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS)) {
                // The player may already be cleared by onBackPressed or onDestroy; after the false
                // call, playWhenReady is recorded as false.
                if (getPlayer(activity) != null) {
                    getPlayer(activity).b_4.b(false);
                    setPlayWhenReady(activity,false);
                }
            }
            return;
        }

        public AudioFocusListener(AudioConvertActivity activity) {
            this.activity = activity;
        }
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Same false call as the focus listener; onResume only calls super, so nothing here passes
        // true again.
        if (player != null) {
            player.b_4.b(false);
        }
        super.onPause();
    }

    /**
     * The intent field is never assigned in this class, so the caller must set it before this
     * runs.
     */
    public final void launchIntent() {
        startActivity(intent);
    }

    /**
     * Static form of launchIntent under the same rule: activity.intent must be set first.
     */
    public static void startPendingIntent(AudioConvertActivity activity) {
        activity.startActivity(activity.intent);
    }

    /**
     * When interstitialAd exists and a() returns true, interstitialAd.a.d() is called instead of
     * starting the intent; otherwise the intent starts straight away.
     */
    public static void showAdThenLaunch(AudioConvertActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.a.d();
        } else {
            activity.launchIntent();
        }
    }

    public static F getPlayer(AudioConvertActivity activity) {
        return activity.player;
    }

    /**
     * Passes at through unchanged as the dialog's position.
     */
    public static void showConvertDialog(AudioConvertActivity activity, int at) {
        activity.showFileNameDialog(at);
    }

    /**
     * Returns the value just stored, as an assignment expression does.
     */
    public static boolean setPlayWhenReady(AudioConvertActivity activity, boolean ready) {
        return activity.playWhenReady = ready;
    }

    public static AudioManager getAudioManager(AudioConvertActivity activity) {
        return activity.audioManager;
    }

    /**
     * Same call that onPause makes, for outside callers; it does nothing once the player has been
     * cleared.
     */
    public static void pausePlayback(AudioConvertActivity activity) {
        if (activity.player != null) {
            activity.player.b_4.b(false);
        }
    }
}
