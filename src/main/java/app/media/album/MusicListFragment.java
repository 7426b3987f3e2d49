/*
 * Shows the audio files of the selected album. onCreateView inflates the layout, sets the activity
 * title, configures the global ImageLoader and starts LoadSongsTask. The task shows a blocking
 * progress dialog and queries MediaStore off the main thread into songs. Back on the main thread,
 * it builds a MusicAlbumAdapter only when at least one row came back. noDataLayout is static so
 * that DeleteConfirmListener can show it after the last song is deleted.
 */
package app.media.album;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.util.AppConstants;
import app.helper.LikePatternUtils;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.musicalbum.ListMusicActivity;

import java.util.ArrayList;

/**
 * Lists MediaStore audio files whose path contains AppConstants.selectedAlbum, newest first.
 */
public class MusicListFragment extends Fragment {
    /**
     * Static, and reassigned on each onCreateView, so it refers to the most recently created view.
     */
    public static RelativeLayout noDataLayout;
    public String[] selectionArgs;
    public String selectionClause;
    public ArrayList<AudioFileItem> songs = new ArrayList<>();
    public ImageLoader imageLoader;
    public ListView listView;
    public PowerManager powerManager;
    public MusicAlbumAdapter adapter;

    /**
     * Runs on the background thread. The single selection argument fills the placeholder in "_data
     * like?", matching on the file path column. Returns true only when the query returned at least
     * one row.
     */
    public static boolean loadSongs(MusicListFragment fragment) {
        boolean z;
        fragment.selectionClause = "_data like?";
        String[] strArr = new String[1];
        strArr[0] = LikePatternUtils.appendAll(LikePatternUtils.newBuilder("%"), AppConstants.selectedAlbum, "%");
        fragment.selectionArgs = strArr;
        // A reload (the view made again) starts from an empty list, so no row shows twice.
        fragment.songs.clear();
        // The projection order fixes the indexes read below, from 0 for _id to 10 for composer;
        // reordering one side without the other misassigns fields. Rows come highest _id first.
        Cursor managedQuery = fragment.getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "artist", "album", "duration", "track", "artist_id", "album_id", "_data", "year", "composer"}, fragment.selectionClause, fragment.selectionArgs, " _id DESC");
        int count = managedQuery.getCount();
        // Zero rows return false and leave songs empty, so onPostExecute sets no adapter.
        if (count > 0) {
            managedQuery.moveToFirst();
            int i = 0;
            while (i < count) {
                // Reads each row into an AudioFileItem in projection order: duration, track and
                // year as int, and the three ids as long.
                fragment.songs.add(new AudioFileItem(managedQuery.getLong(0), managedQuery.getString(1), managedQuery.getString(2), managedQuery.getString(3), managedQuery.getInt(4), managedQuery.getInt(5), managedQuery.getLong(6), managedQuery.getLong(7), managedQuery.getString(8), managedQuery.getInt(9), managedQuery.getString(10)));
                managedQuery.moveToNext();
                i++;
            }
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.videoalbum_videofragment, viewGroup, false);
        ListMusicActivity.titleText.setText(AppConstants.selectedAlbum);
        this.powerManager = (PowerManager) getActivity().getSystemService("power");
        this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // Builds the image loader configuration: a weak-reference memory cache, plus default
        // options that cache in memory and on disk, decode RGB_565 and fade in over 400 ms.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getActivity());
        WeakMemoryCache memoryCache = new WeakMemoryCache();
        // memoryCache() warns when a memory cache size was already set, since both settings cannot apply.
        configBuilder.memoryCache(memoryCache);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory but drops
        // alpha.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        ImageLoaderConfiguration config = configBuilder.build();
        this.imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton and only its first init takes effect; a later
        // call on a recreated view logs a warning and keeps the earlier configuration.
        this.imageLoader.init(config);
        this.listView = (ListView) inflate.findViewById(R.id.VideogridView);
        // Overwrites the static reference with this view's empty-state layout.
        noDataLayout = (RelativeLayout) inflate.findViewById(R.id.no_data_relative);
        // Null selects the public constructor that takes a ConstructorMarker.
        new LoadSongsTask((ConstructorMarker) null).execute(new Void[0]);
        return inflate;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Inner task that reaches the fragment's fields through its implicit outer reference, from
     * both the background and the main-thread callbacks.
     */
    @SuppressLint("NewApi")
    private class LoadSongsTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog;

        private LoadSongsTask() {
            this.progressDialog = null;
        }

        /**
         * Delegates to the private constructor, so progressDialog starts as null until
         * onPreExecute sets it.
         */
        public LoadSongsTask(ConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public Boolean doInBackground(Void... voidArr) {
            return loadSongs(MusicListFragment.this);
        }

        @Override
        public void onPostExecute(Boolean bool) {
            // Detached while loading (rotated or left): the dialog's window is gone and there is
            // no activity to build the list with.
            if (MusicListFragment.this.getActivity() == null) {
                return;
            }
            // progressDialog was set in onPreExecute, which runs on the main thread before
            // doInBackground, so it is non-null here.
            this.progressDialog.dismiss();
            if (bool) {
                MusicListFragment musicListFragment = MusicListFragment.this;
                // The adapter copies songs, so from here on the fragment's list and the adapter's
                // list are separate.
                musicListFragment.adapter = new MusicAlbumAdapter(musicListFragment.getActivity(), musicListFragment.songs, musicListFragment.imageLoader);
                musicListFragment.listView.setAdapter(musicListFragment.adapter);
            }
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(MusicListFragment.this.getActivity());
            this.progressDialog.setMessage("Loading...");
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
