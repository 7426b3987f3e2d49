package app.media.album;

import android.view.View;

import app.util.AppConstants;

import b.k.a.A;

import com.velvebex.videotomp3.R;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumFragment.AlbumAdapter adapter;
    public final int position;

    public AlbumClickListener(AlbumFragment.AlbumAdapter albumAdapter, int i) {
        this.adapter = albumAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        String albumName = ((AlbumInfo) this.adapter.items.get(this.position)).albumName;
        AppConstants.cachedUrl = albumName;
        // MusicListFragment reads the chosen album through AppConstants.cachedUrl, so it is set
        // before the transaction.
        A transaction = this.adapter.albumFragment.t_2.a();
        transaction.a(R.id.root_frame, new MusicListFragment());
        // open transition, and the transaction goes on the back stack
        b.k.a.a_2 backStackRecord = (b.k.a.a_2) transaction;
        // Transition 4097 is the standard fragment open transition.
        backStackRecord.g = 4097;
        // The back-stack flag is set only when the transaction allows it; otherwise this throws.
        if (!backStackRecord.j) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        backStackRecord.i = true;
        backStackRecord.k = null;
        transaction.a();
    }
}
