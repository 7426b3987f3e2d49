package com.velvebex.videotomp3.musicalbum;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.album.AlbumFragment;

import com.velvebex.videotomp3.R;

/**
 * Song picker: hosts the folder list, then a folder's songs, in R.id.root_frame.
 */
public class ListMusicActivity extends AppCompatActivity {
    /**
     * Static so the fragments can set the screen title.
     */
    public static TextView titleText;
    /**
     * The tool that asked for a song ("song_key"); AudioToolClickListener reads it.
     */
    public static String audioAction;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_music);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        audioAction = getIntent().getExtras().getString("song_key");
        getSupportFragmentManager().beginTransaction().add(R.id.root_frame, new AlbumFragment()).commit();
    }
}
