/*
 * Opens one album from the album list. It stores the album's path in a shared static field, then
 * swaps a new VideoAlbumFragment into the root frame and adds the change to the back stack.
 */
package app.videolist;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.velvebex.videotomp3.R;

import app.util.AppConstants;

public class OpenAlbumClickListener implements View.OnClickListener {
    public final AlbumFragment.AlbumAdapter owner;
    public final int position;

    public OpenAlbumClickListener(AlbumFragment.AlbumAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // VideoAlbumFragment reads this field when it loads its videos, so the field must be set
        // before the commit.
        AppConstants.selectedAlbum = this.owner.albums.get(this.position).path;
        FragmentTransaction transaction = this.owner.outer.getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, new VideoAlbumFragment());
        // Transition and back-stack entry are set on the transaction
        // 4097 is the open transition value.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
