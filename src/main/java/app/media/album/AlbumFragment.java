/*
 * Builds a list of audio albums from MediaStore and opens the chosen album's tracks. onCreateView
 * sets up the shared ImageLoader and starts LoadAlbumsTask, whose background step runs loadAlbums.
 * That method fills albumInfos with one entry per distinct bucket or album id, and
 * AlbumCache.albumGroups with each group's tracks. onPostExecute hands a copy of albumInfos to
 * AlbumAdapter and clears the field. AlbumAdapter draws one striped, truncated row per album and
 * gives each row an AlbumClickListener carrying its position.
 */
package app.media.album;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.velvebex.videotomp3.musicalbum.ListMusicActivity;

import java.util.ArrayList;

public class AlbumFragment extends Fragment {

    public AlbumAdapter albumAdapter;
    public static ImageLoader imageLoader;
    public ListView albumListView;
    /**
     * Reset and recounted for each row that getView draws, so it holds the count for the last row
     * rendered.
     */
    public int albumTrackCount;
    public ArrayList<AlbumInfo> albumInfos;
    public ArrayList<AlbumArt> albumTracks = null;
    /**
     * Id of the group being filled while loadAlbums walks the cursor.
     */
    public String currentAlbumId;
    public AlbumGroup currentAlbumGroup;

    public AlbumFragment() {
        this.albumInfos = new ArrayList<>();
        this.currentAlbumId = "";
        this.currentAlbumGroup = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inflate = layoutInflater.inflate(com.velvebex.videotomp3.R.layout.videoalbum_albumfragment, viewGroup, false);
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this.getActivity());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // These options become the loader's defaults: images are cached in memory and on disk, and
        // the target view is cleared before each load.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.resetViewBeforeLoading(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        imageLoader.init(configBuilder.build());
        this.albumListView = (ListView) inflate.findViewById(com.velvebex.videotomp3.R.id.listView);
        // titleText is a static view of ListMusicActivity, so that activity must have set it
        // before this fragment builds its view.
        ListMusicActivity.titleText.setText("Album");
        new LoadAlbumsTask().execute(new Void[0]);
        return inflate;
    }

    public final void loadAlbums() {
        Cursor query;
        // Static, so a new load starts it empty rather than appending to an earlier one's groups.
        AlbumCache.albumGroups.clear();
        try {
            // Groups by storage bucket, skips the bucket whose display name equals the app_name
            // string, and sorts rows by bucket name, then by descending _id within a name.
            query = this.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "BUCKET_ID", "BUCKET_DISPLAY_NAME"}, "BUCKET_DISPLAY_NAME != ?", new String[]{this.getResources().getString(com.velvebex.videotomp3.R.string.app_name)}, "BUCKET_DISPLAY_NAME ASC,_id DESC");

            // Ids that already have an AlbumInfo; a repeated id adds only a track, never a second
            // list entry.
            ArrayList<String> list = new ArrayList<String>();
            // An empty cursor adds no groups and no album entries.
            if (query.moveToFirst()) {
                int columnIndex = query.getColumnIndex("BUCKET_DISPLAY_NAME");
                int columnIndex2 = query.getColumnIndex("BUCKET_ID");
                int columnIndex3 = query.getColumnIndex("_id");


                // Seeding with the first row's id keeps that row from closing an empty group.
                this.currentAlbumId = query.getString(columnIndex2);

                AlbumGroup group =this.currentAlbumGroup = new AlbumGroup();
                String id = this.currentAlbumId;
                albumTracks = new ArrayList<>();
                do {
                    AlbumInfo albumInfo = new AlbumInfo();
                    albumInfo.albumName = query.getString(columnIndex);
                    albumInfo.albumId = query.getString(columnIndex2);

                    Integer valueOf = Integer.valueOf(query.getInt(columnIndex3));


                    // Content URI of this track; for example, media id 57 gives the external audio
                    // URI ending in /57.
                    Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            Integer.toString(valueOf));
                    // Worked case, ids A, A, B: rows 1 and 2 go into the open group; row 3 is a
                    // new id different from A, so group A closes with two tracks and a fresh group
                    // starts; after the loop group B closes with one. Result: albumInfos [A, B],
                    // albumGroups [A(2), B(1)].
                    if (!list.contains(albumInfo.albumId)) {
                        list.add(albumInfo.albumId);
                        albumInfos.add(albumInfo);

                        // A new id closes the open group by copying its tracks; a row whose id was
                        // seen earlier joins whatever group is open.
                        if (!currentAlbumId.equals(albumInfo.albumId)) {
                            currentAlbumGroup.tracks = new ArrayList<>();
                            currentAlbumGroup.tracks.addAll(albumTracks);
                            AlbumCache.albumGroups.add(currentAlbumGroup);
                            this.currentAlbumId = albumInfo.albumId;
                            this.currentAlbumGroup = new AlbumGroup();
                            this.albumTracks = new ArrayList();
                        }
                    }
                    // The track is added after any group change, so a row that starts a new group
                    // becomes its first track.
                    AlbumArt albumArt = new AlbumArt(withAppendedPath, valueOf, -1);
                    albumTracks.add(albumArt);
                } while (query.moveToNext());
                // The last group is never closed inside the loop, so it is added here.
                this.currentAlbumGroup.tracks = new ArrayList<>();
                this.currentAlbumGroup.tracks.addAll(this.albumTracks);
                AlbumCache.albumGroups.add(this.currentAlbumGroup);
            }
            query.close();
        } catch (SQLiteException e) {
            query = this.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "ALBUM_ID", "ALBUM"}, "ALBUM != ?", new String[]{this.getResources().getString(com.velvebex.videotomp3.R.string.app_name)}, "ALBUM ASC,_id DESC");
            ArrayList<String> list2 = new ArrayList<String>();
            if (query.moveToFirst()) {
                int columnIndex4 = query.getColumnIndex("ALBUM");
                int columnIndex5 = query.getColumnIndex("ALBUM_ID");
                int columnIndex6 = query.getColumnIndex("_id");



                this.currentAlbumId = query.getString(columnIndex5);

                AlbumGroup group =this.currentAlbumGroup = new AlbumGroup();
                String id = this.currentAlbumId;
                albumTracks = new ArrayList<>();
                do {
                    AlbumInfo albumInfo2 = new AlbumInfo();
                    albumInfo2.albumName = query.getString(columnIndex4);
                    albumInfo2.albumId = query.getString(columnIndex5);

                    Integer valueOf2 = Integer.valueOf(query.getInt(columnIndex6));


                    Uri withAppendedPath2 = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            Integer.toString(valueOf2));


                    // Same closing rule as the bucket pass: a first-seen id that differs from the
                    // open one ends that group.
                    if (!list2.contains(albumInfo2.albumId)) {
                        list2.add(albumInfo2.albumId);
                        albumInfos.add(albumInfo2);

                        if (!currentAlbumId.equals(albumInfo2.albumId)) {
                            currentAlbumGroup.tracks = new ArrayList<>();
                            currentAlbumGroup.tracks.addAll(albumTracks);
                            AlbumCache.albumGroups.add(currentAlbumGroup);
                            this.currentAlbumId = albumInfo2.albumId;
                            this.currentAlbumGroup = new AlbumGroup();
                            this.albumTracks = new ArrayList();
                        }
                    }
                    AlbumArt albumArt2 = new AlbumArt(withAppendedPath2, valueOf2, -1);
                    albumTracks.add(albumArt2);
                } while (query.moveToNext());
                // Closes the final album group, as in the bucket pass.
                this.currentAlbumGroup.tracks = new ArrayList<>();
                this.currentAlbumGroup.tracks.addAll(this.albumTracks);
                AlbumCache.albumGroups.add(this.currentAlbumGroup);
            }
            query.close();
        }
    }

    class LoadAlbumsTask extends AsyncTask {
        public LoadAlbumsTask() {
        }


        @Override
        public Object doInBackground(Object[] objArr) {
           // Runs on a worker thread; onPostExecute reads albumInfos only after this returns.
           AlbumFragment.this.loadAlbums();
            return null;
        }

        @Override
        public void onPostExecute(Object str) {
            super.onPostExecute((String) str);
            // Detached while loading (rotated or left): no context to build the list with.
            if (AlbumFragment.this.getActivity() == null) {
                return;
            }
            // The adapter copies albumInfos into its own list in its constructor.
            AlbumFragment.this.albumAdapter = new AlbumAdapter(AlbumFragment.this.getActivity(), AlbumFragment.this.albumInfos, imageLoader);
            AlbumFragment.this.albumListView.setAdapter(AlbumFragment.this.albumAdapter);
            // Clearing leaves the adapter's copy intact and keeps a later load on this fragment
            // from adding to the same entries.
            AlbumFragment.this.albumInfos.clear();
        }


    }

    /**
     * Adapter over its own copy of the album entries; AlbumClickListener reads items and
     * albumFragment directly.
     */
    public class AlbumAdapter extends BaseAdapter {
        /**
         * Outer fragment, used by AlbumClickListener to reach the fragment manager.
         */
        public final AlbumFragment albumFragment = AlbumFragment.this;
        public LayoutInflater inflater;
        public ArrayList<AlbumInfo> items;


        public AlbumAdapter(Context context, ArrayList<AlbumInfo> arrayList, ImageLoader loader) {
            this.items = new ArrayList<>();
            this.inflater = null;
            this.items.addAll(arrayList);
            // layout_inflater is the name of the LayoutInflater system service.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself; callers read albums from items.
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = this.inflater.inflate(com.velvebex.videotomp3.R.layout.musicalbum_item_album, (ViewGroup) null);
            


            TextView textView = (TextView) inflate.findViewById(com.velvebex.videotomp3.R.id.tvAlbumTitle);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(com.velvebex.videotomp3.R.id.layList2);
            // Alternating stripes: even positions are white and odd ones light grey; for example,
            // position 3 gives 3 % 2 = 1 and #f5f5f5.
            if (i % 2 == 0) {
                linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (i % 2 != 0) {
                linearLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            // Screen width is read once into the static cache; a value below 1 means it has not
            // been read yet.
            if (AlbumCache.screenWidth < 1) {
                DisplayMetrics displayMetrics = AlbumFragment.this.getActivity().getResources().getDisplayMetrics();
                AlbumCache.screenWidth = displayMetrics.widthPixels;
                int i2 = displayMetrics.heightPixels;
            }



            AlbumFragment.this.albumTrackCount = 0;



            String albumName = ((AlbumInfo) this.items.get(i)).albumName;


            // Counts folder paths containing /name/; for example, album Music matches
            // /storage/emulated/0/Music/a.mp3 but not /x/MusicBox/b.mp3.
            int size = AlbumCache.folderPaths.size();
            for (int i3 = 0; i3 < size; i3++) {
                StringBuilder sb = new StringBuilder();
                sb.append("/");
                sb.append(albumName);
                sb.append("/");
                if (((String) AlbumCache.folderPaths.get(i3)).contains(sb.toString())) {
                    AlbumFragment.this.albumTrackCount++;
                }
            }
            // Names over 30 characters keep the first 30 plus two dots, so a 42-character name
            // shows as 32 characters.
            if (albumName.length() > 30) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(albumName.substring(0, 30));
                sb2.append("..");
                albumName = sb2.toString();
            }
            textView.setText(albumName);
            // The listener keeps this row's position so it can look the album up in items on tap.
            inflate.setOnClickListener(new AlbumClickListener(this, i));
            return inflate;
        }

    }
}
