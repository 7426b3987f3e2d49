/*
 * Collects audio files to be mixed, using the join screen's layout, MediaStore lookup and
 * reorderable list, but with its own listener classes and no ad. Each picker result is resolved to
 * one MediaStore row by its path, and isSongInList compares that row's title with the static
 * selectedSongs list. A new song is appended only when ProgressDialogHolder.getExtension gives an
 * equal value for its path and for the first listed song's path, so the first song added fixes the
 * format for later picks. onCreate must run before any result arrives, because it creates the
 * list, the adapter and the views.
 */
package com.velvebex.videotomp3.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import app.listeners.AudioMixAddListener;
import app.listeners.AudioMixBackClickListener;
import app.listeners.AudioMixExitListener;
import app.listeners.AudioMixPreviewListener;
import app.listeners.AudioMixReorderListener;
import app.media.album.AudioFileItem;
import com.converter.app.reorder.ListReorder;
import app.media.util.AudioApp;
import app.helper.LikePatternUtils;
import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.R;

import java.util.ArrayList;

/**
 * Mixer counterpart of AudioJoinActivity on the same layout. A pick is accepted only if
 * getExtension gives the same value for its path as for the first selected song's path.
 */
public class AudioMixActivity extends AppCompatActivity {

    /**
     * Static, and reset to a new empty list in onCreate. The adapter wraps this same object, so
     * appends here appear after notifyDataSetChanged.
     */
    public static ArrayList<AudioFileItem> selectedSongs;
    public Toolbar toolbar;
    /**
     * onActivityResult ignores results whose request code differs from 4512.
     */
    public int requestCode = 4512;
    public ImageView backArrow;
    public RelativeLayout mergeAudioLayout;
    public CardView addAudioCard;

    public TextView titleText, buttonText;

    public RelativeLayout cancelLayout;
    public SelectMusicAdapter adapter;

    public RecyclerView songRecycler;

    public Cursor cursor;

    public Bundle extras;

    public TextView addedText;
    /**
     * Kept as a field, so a result with no extras repeats the lookup for the earlier path.
     */
    public String musicPath;

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, non-OK results and null data only reach super.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                extras = data.getExtras();
                if (extras != null) {
                    musicPath = extras.getString("musicpath");
                }
                // Exact match on DATA, newest _ID first. The projection order defines the
                // indices used below, with 1 as TITLE and 8 as DATA.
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
                // When no MediaStore row matches the path, the pick is dropped with no toast.
                if (cursor.getCount() <= 0) {
                    return;
                }
                cursor.moveToFirst();
                // The check relies on the cursor already sitting on the matched row, which is why
                // moveToFirst comes first. Two different files with the same title count as the
                // same song.
                if (isSongInList(selectedSongs)) {
                    AudioApp.showToast(this, getResources().getString(R.string.already_added_message));
                } else if (selectedSongs != null) {
                    if (isSongInList(selectedSongs)) {
                        AudioApp.showToast(this, getResources().getString(R.string.already_added_message));
                        return;
                    }

                    // An empty list accepts any format. Otherwise the two extensions must be
                    // equal, and a mismatch shows the formate_not_match toast and adds nothing.
                    boolean isMatched = false;
                    if(selectedSongs.size()!=0){
                        // Column 8 of the new row is its DATA path. The first song's extension
                        // result is the one compared with equals, so it must not be null.
                        String currnetFileFormate = ProgressDialogHolder.getExtension(selectedSongs.get(0).path);
                        String newFileFormate = ProgressDialogHolder.getExtension(cursor.getString(8));
                        if (currnetFileFormate.equals(newFileFormate)) {
                            isMatched = true;
                        }
                    }else{
                        isMatched = true;
                    }


                    if (isMatched) {
                        // Arguments follow projection indices 0 to 10 in order; the int reads are
                        // duration, track and year.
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

                        // Assigns the same list object before the refresh, so the adapter redraws
                        // from the updated list.
                        adapter.songs = selectedSongs;
                        // notify the adapter's observers that the data changed
                        adapter.notifyDataSetChanged();

                        // The song just added makes the list non-empty, so the added label is
                        // shown.
                        if (selectedSongs.size() != 0) {
                            addedText.setVisibility(View.VISIBLE);
                        } else {
                            addedText.setVisibility(View.GONE);
                        }
                    }else{
                        AudioApp.showToast(this, getResources().getString(R.string.formate_not_match));
                    }
                }
            }
        }
    }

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

        titleText = findViewById(R.id.title);
        buttonText = findViewById(R.id.button_text);
        titleText.setText(getResources().getString(R.string.audio_mixer));
        buttonText.setText(getResources().getString(R.string.mix_audio));


        // Created before the adapter below, which keeps a reference to this list.
        selectedSongs = new ArrayList<>();

        songRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        songRecycler.setHasFixedSize(true);
        // ListReorder serves as decoration, touch listener and scroll listener. Drags start from
        // R.id.reorder inside a row, and moves are passed to AudioMixReorderListener with this
        // activity.
        ListReorder reorderListener = new ListReorder();
        reorderListener.handleViewId = R.id.reorder;
        reorderListener.moveListener = new AudioMixReorderListener(this);
        songRecycler.addItemDecoration(reorderListener);
        songRecycler.addOnItemTouchListener(reorderListener);
        songRecycler.addOnScrollListener(reorderListener.scrollListener);

        adapter = new SelectMusicAdapter(this, selectedSongs);
        songRecycler.setAdapter(adapter);


        // Each clickable area gets a mixer-specific listener holding this activity.
        cancelLayout.setOnClickListener(new AudioMixBackClickListener(this));

        backArrow.setOnClickListener(new AudioMixExitListener(this));

        addAudioCard.setOnClickListener(new AudioMixAddListener(this));

        mergeAudioLayout.setOnClickListener(new AudioMixPreviewListener(this));
    }


    /**
     * Reads column 1 from the cursor field, so the cursor must already be positioned on the
     * candidate row. The parameter hides the static field of the same name. It returns true at the
     * first equal title. An exception during a comparison stops the scan, and the result is false,
     * since any earlier match would already have ended the loop.
     */
    public final boolean isSongInList(ArrayList<AudioFileItem> selectedSongs) {
        boolean is_songPresent = false;
        for (int i = 0; i < selectedSongs.size(); i++) {
            try {
                if (selectedSongs.get(i).title.equals(cursor.getString(1))) {
                    is_songPresent = true;
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }
        return is_songPresent;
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
     * More-apps and rate open AppConstants URLs with ACTION_VIEW and catch
     * ActivityNotFoundException to show unablemarket. Share sends share_string, two spaces and
     * appUrl as text/plain. Other ids go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent marketIntent;
        switch (item.getItemId()) {
            case R.id.action_moreapp:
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

}
