/*
 * Lists the device's video folders. onCreateView starts LoadAlbumsTask, whose background step runs
 * loadAlbums to query MediaStore and add one AlbumEntry per bucket id to albums. Back on the main
 * thread, onPostExecute builds an AlbumAdapter, which copies that list, and then the fragment's
 * list is cleared. The adapter inflates one row per entry, alternates row colours, shortens long
 * names and gives each row an OpenAlbumClickListener with its position.
 */
package app.videolist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.videoalbum.ListVideoActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Video folders (MediaStore buckets), one row each; a row opens VideoAlbumFragment for that folder.
 */
public class AlbumFragment extends Fragment {

    public AlbumAdapter albumAdapter;
    public ListView albumListView;
    /**
     * Written by loadAlbums on the background thread and read in onPostExecute; AsyncTask runs
     * onPostExecute only after doInBackground returns.
     */
    public ArrayList<AlbumEntry> albums = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.videoalbum_albumfragment, viewGroup, false);
        this.albumListView = (ListView) inflate.findViewById(R.id.listView);
        // titleText is reached as a static field, so each time this view is created the shared
        // title becomes "Album".
        ListVideoActivity.titleText.setText("Album");
        new LoadAlbumsTask().execute(new Void[0]);
        return inflate;
    }

    /**
     * One entry per bucket; rows arrive sorted by bucket name, and the app's own folder is left out.
     */
    public final void loadAlbums() {
        // Within a bucket, rows come highest _id first, because the sort key is bucket name then
        // _id descending.
        Cursor query = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_id", "bucket_display_name"}, "bucket_display_name != ?", new String[]{getResources().getString(R.string.app_name)}, "bucket_display_name ASC,_id DESC");
        // Bucket ids already turned into entries; contains scans the list, so the loop costs rows
        // times buckets.
        ArrayList<String> list = new ArrayList<String>();
        // A null cursor or one with no rows leaves albums empty, and the adapter then shows no
        // rows.
        if (query != null && query.moveToFirst()) {
            do {
                String bucketId = query.getString(query.getColumnIndex("bucket_id"));
                // Only the first row seen per bucket id makes an entry. For a bucket with rows of
                // _id 42 and 17, the entry takes the path and uri of 42.
                if (!list.contains(bucketId)) {
                    list.add(bucketId);
                    AlbumEntry albumEntry = new AlbumEntry();
                    albumEntry.name = query.getString(query.getColumnIndex("bucket_display_name"));
                    // The folder of the bucket's newest video; VideoAlbumFragment lists `_data like %path%`.
                    albumEntry.path = new File(query.getString(query.getColumnIndex("_data"))).getParent();
                    // The uri points at that one video row, built by appending its _id to the
                    // external video content uri.
                    albumEntry.uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, query.getString(query.getColumnIndex("_id")));
                    this.albums.add(albumEntry);
                }
            } while (query.moveToNext());
            query.close();
        }
    }

    /**
     * Runs loadAlbums off the main thread, then builds the adapter on the main thread.
     */
    class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            AlbumFragment.this.loadAlbums();
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Detached while loading (rotated or left): no context to build the list with.
            if (AlbumFragment.this.getActivity() == null) {
                return;
            }
            // The adapter copies the entries, so clearing albums below leaves its rows intact.
            AlbumFragment.this.albumAdapter = new AlbumAdapter(AlbumFragment.this.getActivity(), AlbumFragment.this.albums);
            AlbumFragment.this.albumListView.setAdapter(AlbumFragment.this.albumAdapter);
            // The adapter keeps its own copy, so a reload starts from an empty list.
            AlbumFragment.this.albums.clear();
        }
    }

    public class AlbumAdapter extends BaseAdapter {
        public final AlbumFragment outer = AlbumFragment.this;
        public LayoutInflater inflater;
        /**
         * Filled only in the constructor through addAll; later changes to the fragment's list
         * don't reach it.
         */
        public ArrayList<AlbumEntry> albums = new ArrayList<>();

        public AlbumAdapter(Context context, ArrayList<AlbumEntry> arrayList) {
            this.albums.addAll(arrayList);
            // The literal is the service name behind Context.LAYOUT_INFLATER_SERVICE.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Object getItem(int i) {
            return this.albums.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, so ids follow list order and not MediaStore ids.
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is not reused; with a
            // null parent, layout params from the row's root are not applied.
            View inflate = this.inflater.inflate(R.layout.musicalbum_item_album, (ViewGroup) null);
            TextView textView = (TextView) inflate.findViewById(R.id.tvAlbumTitle);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layList2);
            // Even rows get white, odd rows light grey, as in the music folder list.
            linearLayout.setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#ffffff" : "#f5f5f5"));
            String albumName = this.albums.get(i).name;
            // Names longer than 30 characters keep their first 30 plus "..", so a 35-character
            // name shows as 32 characters.
            if (albumName.length() > 30) {
                albumName = albumName.substring(0, 30) + "..";
            }
            textView.setText(albumName);
            // The listener gets this adapter and the position, from which it can read the tapped
            // entry.
            inflate.setOnClickListener(new OpenAlbumClickListener(this, i));
            return inflate;
        }
    }
}
