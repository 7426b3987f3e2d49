package app.media.album;

import android.view.View;

import app.util.AppConstants;

import androidx.fragment.app.FragmentTransaction;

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
        AppConstants.selectedAlbum = albumName;
        // MusicListFragment reads the chosen album through AppConstants.selectedAlbum, so it is set
        // before the transaction.
        FragmentTransaction transaction = this.adapter.albumFragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, new MusicListFragment());
        // open transition, and the transaction goes on the back stack
        // Transition 4097 is the standard fragment open transition.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The back-stack entry has no name, so Back returns to the album list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
