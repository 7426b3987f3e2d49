/*
 * Builds a list of audio files to be joined. Each result from a song picker is looked up in the
 * MediaStore by its file path, checked against the titles already listed, and appended to the
 * static selectedSongs list, which SelectMusicAdapter shows in a reorderable RecyclerView.
 * onCreate must run before any result arrives, because it creates the list, the adapter and the
 * views that onActivityResult updates. Clicks are handled by the AudioJoin* listener classes, each
 * given this activity. The static helpers take the activity as an argument and drive the file-name
 * dialog and the launch of launchIntent, either directly or after a loaded interstitial ad.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConstants;
import app.audio.adapters.SelectMusicAdapter;
import app.listeners.AudioJoinAddSongListener;
import app.listeners.AudioJoinBackListener;
import app.listeners.AudioJoinCloseListener;
import app.listeners.AudioJoinConfirmListener;
import app.listeners.AudioJoinDismissListener;
import app.listeners.AudioJoinNextListener;
import app.listeners.AudioJoinReorderListener;
import app.listeners.AudioJoinStartListener;
import app.media.album.AudioFileItem;
import com.converter.app.reorder.ListReorder;
import app.media.util.AudioApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.helper.LikePatternUtils;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;

import java.util.ArrayList;

public class AudioJoinActivity extends AppCompatActivity {

    /**
     * Static, and onCreate replaces it with a new empty list on each creation. The adapter is
     * built with this same list object, so an addition here shows on screen once
     * notifyDataSetChanged runs.
     */
    public static ArrayList<AudioFileItem> selectedSongs;
    public Toolbar toolbar;
    /**
     * onActivityResult handles only results whose request code equals this value, 4512.
     */
    public int requestCode = 4512;
    public ImageView backArrow;
    public RelativeLayout mergeAudioLayout;
    public CardView addAudioCard;

    public TextView titleText, buttonText,joinAudioText;

    public RelativeLayout cancelLayout;
    public SelectMusicAdapter adapter;

    public RecyclerView songRecycler;

    /**
     * Holds the most recent lookup; managedQuery ties this cursor to the activity's lifecycle.
     */
    public Cursor cursor;

    public Bundle extras;

    public TextView addedText;
    /**
     * Kept as a field, so a later result with no extras queries the previously picked path again.
     */
    public String musicPath;
    public InterstitialAd interstitialAd;
    /**
     * Intent started by both startPendingActivity and launchPendingActivity; it has to be assigned
     * before either of them runs.
     */
    public Intent launchIntent;

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code, or with a code other than RESULT_OK, go only to super
        // and are otherwise ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                extras = data.getExtras();
                if (extras != null) {
                    musicPath = extras.getString("musicpath");
                }
                // musicPath is the picked song's DATA path, so only its own row matches. With _ID
                // DESC, moveToFirst lands on the newest match. The projection
                // order fixes the column indices 0 to 10 used below, so reordering it breaks the
                // AudioFileItem arguments.
                cursor = this.managedQuery(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]
                                {
                                        MediaStore.Audio.Media._ID,
                                        MediaStore.Audio.Media.TITLE,
                                        MediaStore.Audio.Media.ARTIST,
                                        MediaStore.Audio.Media.ALBUM,
                                        MediaStore.Audio.Media.DURATION,
                                        MediaStore.Audio.Media.TRACK,
                                        MediaStore.Audio.Media.ARTIST_ID,
                                        MediaStore.Audio.Media.ALBUM_ID,
                                        MediaStore.Audio.Media.DATA,
                                        MediaStore.Audio.Media.YEAR,
                                        MediaStore.Audio.Media.COMPOSER
                                }
                        , MediaStore.Audio.Media.DATA + " = ?",
                        new String[]{String.valueOf(musicPath)},
                        " " + MediaStore.Audio.Media._ID + " DESC"
                );
                // No MediaStore row for the path means the pick is dropped without any toast and
                // without changing the list.
                if (cursor.getCount() <= 0) {
                    return;
                }
                cursor.moveToFirst();

                // Duplicates are detected by title (column 1), not by path. For example, if
                // "Intro" is already listed, picking a different file also titled "Intro" shows
                // the already-added toast and adds nothing.
                boolean isSongPresent = false;
                for (int i = 0; i < selectedSongs.size(); i++) {
                    try {
                        if (selectedSongs.get(i).title.equals(cursor.getString(1))) {
                            isSongPresent = true;
                            break;
                        }
                    } catch (Exception e) {
                        // a failing comparison ends the search as "not present"
                        break;
                    }
                }

                if (isSongPresent) {
                    AudioApp.showToast(this, getResources().getString(R.string.already_added_message));
                } else {
                    // The argument order follows the projection: id, title, artist, album,
                    // duration, track, artist id, album id, data path, year, composer. Duration,
                    // track and year are read as int, and the three ids as long.
                    selectedSongs.add(new AudioFileItem(

                            cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getLong(6),
                            cursor.getLong(7),
                            cursor.getString(8),
                            cursor.getInt(9),
                            cursor.getString(10)
                    ));

                    // Assigns the same list object the adapter was built with, so the refresh
                    // below redraws rows from the updated list.
                    adapter.songs = selectedSongs;
                    // notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();

                    // At this point the list holds at least the song just added, so the added
                    // label is shown.
                    if (selectedSongs.size() != 0) {
                        addedText.setVisibility(View.VISIBLE);
                    } else {
                        addedText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The order matters: views are looked up before they are configured, selectedSongs is created
     * before the adapter wraps it, and the adapter is attached after the reorder helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_preview);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        backArrow = findViewById(R.id.back_arrow);
        songRecycler = findViewById(R.id.song_recycler);

        mergeAudioLayout = findViewById(R.id.merge_audio);
        addAudioCard = findViewById(R.id.add_audio);

        cancelLayout = findViewById(R.id.cancel_layout);
        addedText = findViewById(R.id.added_text);
        buttonText = findViewById(R.id.button_text);
        buttonText.setText(getResources().getString(R.string.join_audio));
        joinAudioText = findViewById(R.id.join_audio_text);
        joinAudioText.setText(getResources().getString(R.string.add_audio));

        titleText = findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.join_audio));

        selectedSongs = new ArrayList<>();


        songRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        songRecycler.setHasFixedSize(true);
        // One ListReorder acts as item decoration, touch listener and scroll listener. Drags are
        // taken from the child view with id R.id.reorder in each row, and moves are passed to
        // AudioJoinReorderListener, which holds this activity.
        ListReorder reorderListener = new ListReorder();
        reorderListener.handleViewId = R.id.reorder;
        reorderListener.moveListener = new AudioJoinReorderListener(this);
        songRecycler.addItemDecoration(reorderListener);
        songRecycler.addOnItemTouchListener(reorderListener);
        songRecycler.addOnScrollListener(reorderListener.scrollListener);

        adapter = new SelectMusicAdapter(this, selectedSongs);
        songRecycler.setAdapter(adapter);

        // Each of the four clickable areas gets its own listener instance built around this
        // activity.
        cancelLayout.setOnClickListener(new AudioJoinBackListener(this));

        backArrow.setOnClickListener(new AudioJoinCloseListener(this));

        addAudioCard.setOnClickListener(new AudioJoinAddSongListener(this));

        mergeAudioLayout.setOnClickListener(new AudioJoinNextListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        interstitialAd.setAdListener(new AudioJoinStartListener(this));
        // A load is requested only when none is in progress or already finished, so recreating
        // this state does not stack requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = LikePatternUtils.newAdRequest();
            // start loading the ad
            interstitialAd.a.a(adRequest.a);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.song_list_menu, menu);
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true marks the item as handled. Ids not listed here fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent marketIntent;
        switch (item.getItemId()) {
            case R.id.action_moreapp:

                // The more-apps and rate items open an AppConstants URL with ACTION_VIEW. If no
                // app can handle it, ActivityNotFoundException is caught and the unablemarket
                // string is shown as a long message.
                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.developerUrl));
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }

                return true;

            case R.id.action_rate:

                marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appUrl));
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this, R.string.unablemarket, getApplicationContext(), Toast.LENGTH_LONG);
                }

                return true;

            case R.id.action_share:

                // The share text is the share_string resource, then two spaces, then
                // AppConstants.appUrl, sent as text/plain.
                String shareBody = getResources().getString(R.string.share_string)+ "  " + AppConstants.appUrl;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(intent);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static wrappers such as this one forward to instance methods of the given activity.
     */
    public static void openFileNameDialog(AudioJoinActivity activity)
    {
        activity.showFileNameDialog();
    }

    public static void launchPendingActivity(AudioJoinActivity activity)
    {
        activity.startActivity(activity.launchIntent);
    }

    /**
     * If an interstitial exists and reports loaded, the method returns after the ad call without
     * starting launchIntent itself. Otherwise, including while the ad is still loading,
     * launchIntent starts at once.
     */
    public static void showAdOrStart(AudioJoinActivity activity)
    {
        InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            activity.interstitialAd.a.d();
            return;
        }
        activity.startPendingActivity();
    }

    public final void startPendingActivity()
    {
        startActivity(launchIntent);
    }

    /**
     * Builds a full-width dialog that ignores touches outside it. The name field is prefilled by
     * passing the first selected song's title through AudioApp.appendTimestamp, so at least one
     * song must be in selectedSongs. Cancel goes to AudioJoinDismissListener with the dialog. OK
     * goes to AudioJoinConfirmListener with the edit text, the error label and the dialog.
     */
    public final void showFileNameDialog()
    {
        Dialog fileNameDialog = new Dialog(this, R.style.NewDialog);
        fileNameDialog.setContentView(R.layout.enter_file_name_dialog);
        fileNameDialog.setCanceledOnTouchOutside(false);
        fileNameDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okText = fileNameDialog.findViewById(R.id.ok_text);
        TextView errorMessageText = fileNameDialog.findViewById(R.id.error_message_text);
        CustomEditText filenameEditText = fileNameDialog.findViewById(R.id.filename_edittext);
        ImageView cancelImage = fileNameDialog.findViewById(R.id.cancel_image);
        ImageView convertImage = fileNameDialog.findViewById(R.id.convert_image);
        convertImage.setImageResource(R.drawable.ic_join);
        cancelImage.setOnClickListener(new AudioJoinDismissListener(this, fileNameDialog));
        filenameEditText.setText(AudioApp.appendTimestamp(selectedSongs.get(0).title));
        okText.setOnClickListener(new AudioJoinConfirmListener(this, filenameEditText, errorMessageText, fileNameDialog));
        fileNameDialog.show();
    }

}
