package com.velvebex.videotomp3.videoalbum;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.videolist.AlbumFragment;

import com.velvebex.videotomp3.R;

/**
 * Video picker: hosts the video folder list, then a folder's videos, in R.id.root_frame.
 */
public class ListVideoActivity extends AppCompatActivity {
    /**
     * Static so the fragments can set the screen title.
     */
    public static TextView titleText;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        getSupportFragmentManager().beginTransaction().add(R.id.root_frame, new AlbumFragment()).commit();
    }
}
