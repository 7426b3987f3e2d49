/*
 * Turns the start screen's tool buttons and its options menu into Intents: onClick opens a list or
 * editor screen with a string extra, or sends a share text, and onOptionsItemSelected shares,
 * opens the app's store address or opens the developer's address. onCreate also loads the shared
 * typeface into AppConstants.font, binds every button to this activity as its click listener, and
 * then runs a builder step through the KY, SY and c_2 objects. A RemoteException in that step is
 * logged and does not stop the screen.
 */
package com.velvebex.videotomp3.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import b.s.O;

import app.helper.LikePatternUtils;
import app.listeners.StartNativeAdListener;
import app.util.AppConstants;
import c.f.b.b.a.c_2;
import c.f.b.b.a.d_2;
import c.f.b.b.e.a.Ed;
import c.f.b.b.e.a.KY;
import c.f.b.b.e.a.La;
import c.f.b.b.e.a.SY;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;
import com.velvebex.videotomp3.videoalbum.ListVideoActivity;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;

    /**
     * Shared by every onClick case, which replaces it with a new Intent on each click, so it only
     * ever holds the most recently built Intent.
     */
    public Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Stored in the static AppConstants.font; VideoAudioPreviewActivity reads this same field
        // to style its share button, so it gets the typeface loaded here.
        AppConstants.font = Typeface.createFromAsset(getApplicationContext().getAssets(), AppConstants.fontFileName);

        //find views and add onclick listener
        findViewById(R.id.AudioJoiner).setOnClickListener(this);
        findViewById(R.id.AudioCutter).setOnClickListener(this);

        findViewById(R.id.AudioConverter).setOnClickListener(this);
        findViewById(R.id.AudioReverse).setOnClickListener(this);

        findViewById(R.id.AudioSplit).setOnClickListener(this);
        findViewById(R.id.AudioOmit).setOnClickListener(this);
        findViewById(R.id.AudioBitrate).setOnClickListener(this);

        findViewById(R.id.AudioSpeed).setOnClickListener(this);
        findViewById(R.id.ExtractAudio).setOnClickListener(this);
        findViewById(R.id.AudioMixer).setOnClickListener(this);

        findViewById(R.id.AudioSaveFile).setOnClickListener(this);
        findViewById(R.id.ShareApp).setOnClickListener(this);


        // build the native ad loader and request an ad
        String adUnit = getString(R.string.Native);
        O.a(this, "context cannot be null");
        SY loaderBuilder = KY.a.c_4.a(this, adUnit, new Ed());
        StartNativeAdListener nativeAdListener = new StartNativeAdListener(this);
        // A RemoteException from this call is only logged through O.d, and execution goes on to
        // build c_2 without the La wrapper.
        try {
            loaderBuilder.a(new La(nativeAdListener));
        } catch (RemoteException e) {
            O.d("Failed to add google native ad listener", e);
        }
        c_2 adLoader;
        try {
            // If construction throws RemoteException, adLoader is set to null and the check below
            // skips the request, so onCreate completes either way.
            adLoader = new c_2(this, loaderBuilder.aa());
        } catch (RemoteException e) {
            O.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) {
            adLoader.a(new d_2.a_2().a());
        }



    }

    @Override
    public void onClick(View view) {

        // Seven buttons open ListMusicActivity and differ only in the song_key value, for example
        // AudioCutter sends "cut_audio". ExtractAudio opens ListVideoActivity with video_key
        // "video_to_audio", and AudioSaveFile passes show_type "audio". The joiner and mixer
        // screens get no extras, and any other id falls through with no action.
        switch (view.getId()) {
            case R.id.AudioCutter:

                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "cut_audio");
                startActivity(intent);
                break;
            case R.id.AudioBitrate:
                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "bitrate_audio");
                startActivity(intent);
                break;
            case R.id.AudioConverter:
                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "convert_audio");
                startActivity(intent);
                break;
            case R.id.AudioOmit:
                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "omit_audio");
                startActivity(intent);
                break;
            case R.id.AudioReverse:
                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "reverse_audio");
                startActivity(intent);
                break;
            case R.id.AudioSaveFile:
                intent = new Intent(StartActivity.this, SaveAudioFileActivity.class);
                intent.putExtra("show_type", "audio");
                startActivity(intent);
                break;
            case R.id.AudioSpeed:
                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "speed_audio");
                startActivity(intent);
                break;

            case R.id.ExtractAudio:
                intent = new Intent(StartActivity.this, ListVideoActivity.class);
                intent.putExtra("video_key", "video_to_audio");
                startActivity(intent);
                break;
            case R.id.AudioJoiner:
                intent = new Intent(StartActivity.this, AudioJoinActivity.class);
                startActivity(intent);
                break;
            case R.id.AudioMixer:
                intent = new Intent(StartActivity.this, AudioMixActivity.class);
                startActivity(intent);
                break;
            case R.id.AudioSplit:
                intent = new Intent(StartActivity.this, ListMusicActivity.class);
                intent.putExtra("song_key", "split_audio");
                startActivity(intent);
                break;
            case R.id.ShareApp:
                // The share string is followed directly by AppConstants.appUrl with no separator,
                // whereas the menu's share action puts two spaces between them.
                String shareAppText = getResources().getString(R.string.share_string) + AppConstants.appUrl;
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareAppText);

                startActivity(intent);
                break;

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.song_list_menu, menu);
        // Returning true makes the inflated song_list_menu items show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // Builds the same text as the ShareApp button but with two spaces before the URL;
                // the raw action and extra strings equal Intent.ACTION_SEND and Intent.EXTRA_TEXT.
                String shareAppText1 = getResources().getString(R.string.share_string) + "  " + AppConstants.appUrl;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra("android.intent.extra.TEXT", shareAppText1);
                startActivity(sharingIntent);
                return true;
            case R.id.action_rate:
                // appUrl is parsed as a URI and opened with ACTION_VIEW; if no installed activity
                // handles it, the catch shows the unablemarket message and the item still counts
                // as handled.
                Uri uri = Uri.parse(AppConstants.appUrl);
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(StartActivity.this, R.string.unablemarket, this.getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_moreapp:
                // Reuses uri and goToMarket declared under action_rate, which Java allows because
                // every case shares the switch block's scope; only the target changes, to
                // developerUrl.
                uri = Uri.parse(AppConstants.developerUrl);
                goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(StartActivity.this, R.string.unablemarket, this.getApplicationContext(), Toast.LENGTH_LONG);
                }
                return true;
            default:
                // Menu items other than these three are passed on to the framework's default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
