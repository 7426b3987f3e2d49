package app.videolist;

import android.view.View;

import b.k.a.A;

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
        // The static path must be set before the new fragment loads, because its query reads this
        // value.
        AppConstants.cachedUrl = this.owner.albums.get(this.position).path;
        A transaction = this.owner.outer.t_2.a();
        transaction.a(R.id.root_frame, new VideoAlbumFragment());
        // Transition and back-stack entry are set directly on the transaction record
        b.k.a.a_2 record = (b.k.a.a_2) transaction;
        // 4097 is the open transition value set directly on the record.
        record.g = 4097;
        // The check comes before enabling the back stack, which fails for disallowed transactions.
        if (!record.j) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // The transaction is added to the back stack with no name, so Back returns to the album
        // list.
        record.i = true;
        record.k = null;
        transaction.a();
    }
}
