// Stand-in for ExoPlayer 2.8's ui.SimpleExoPlayerView: a plain view that holds the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.a.F;

public class SimpleExoPlayerView extends FrameLayout {
    private F player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setPlayer(F player) {
        this.player = player;
    }
}
