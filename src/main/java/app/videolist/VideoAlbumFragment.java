/*
 * Shows the videos of one album, the folder whose path is held in AppConstants.selectedAlbum.
 * Creating the view configures the shared image loader, finds the list and the empty-state layout,
 * and starts a background task. The task queries the device video index for rows whose path
 * contains the album path. It builds one VideoEntry per row, with a formatted duration and size.
 * Back on the main thread, it hands that list to a new VideoListAdapter. The empty-state layout
 * sits in a static field so the delete handler can show it once the last video is removed.
 */
package app.videolist;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.util.AppConstants;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import com.velvebex.videotomp3.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoAlbumFragment extends Fragment {
    public VideoListAdapter adapter;
    public ImageLoader imageLoader;
    public ListView listView;
    public PowerManager powerManager;
    public String selection;
    public String[] selectionArgs;
    public ArrayList<VideoEntry> videos = new ArrayList<>();
    public static RelativeLayout noDataLayout = null;

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videoalbum_videofragment, container, false);
        this.powerManager = (PowerManager) getActivity().getSystemService("power");
        this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getActivity());
        WeakMemoryCache memoryCache = new WeakMemoryCache();
        // memoryCache() warns when a memory cache size was already configured
        config.memoryCache(memoryCache);
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no alpha; these are
        // defaults only, and the adapter passes its own options with each image.
        options.bitmapConfig(Bitmap.Config.RGB_565);
        // 400 ms fade-in display.
        options.displayer(new FadeInBitmapDisplayer(400));
        config.defaultDisplayImageOptions(options.build());
        ImageLoaderConfiguration finalOptions = config.build();
        // ImageLoader is a process-wide singleton, and the adapter later gets this same instance;
        // if the loader was already initialized, init keeps the first configuration and only logs
        // a warning.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(finalOptions);
        this.listView = (ListView) view.findViewById(R.id.VideogridView);
        // Static so the delete handler can reach it; each new view of this fragment replaces the
        // stored layout.
        noDataLayout = (RelativeLayout) view.findViewById(R.id.no_data_relative);
        // The task's post-execute step uses listView and imageLoader, so both must be set before
        // execute is called.
        new LoadVideosTask(null).execute(new Void[0]);
        return view;
    }

    /**
     * Runs on a background thread, refills fragment.videos, and returns false when nothing
     * matched.
     */
    public static boolean loadVideos(VideoAlbumFragment fragment) {
        // The pattern matches any _data that contains the album path. For example,
        // "/sdcard/Movies" becomes "%/sdcard/Movies%", which also matches files in nested folders.
        fragment.selection = "_data like?";
        StringBuilder sb = new StringBuilder("%");
        sb.append(AppConstants.selectedAlbum);
        sb.append("%");
        fragment.selectionArgs = new String[]{sb.toString()};
        // A reload (the view made again) starts from an empty list, so no row shows twice.
        fragment.videos.clear();
        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here; rows
        // come newest first by _id.
        Cursor cursor = fragment.getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "title", "_display_name", "_size", "duration", "resolution"}, fragment.selection, fragment.selectionArgs, " _id DESC");
        int count = cursor.getCount();
        boolean foundRecord = false;
        if (count > 0) {
            foundRecord = true;
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                ArrayList<VideoEntry> videos = fragment.videos;
                // Column 0 is _id, the first column in the projection.
                long id = cursor.getLong(0);
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new StringBuilder().append("").append(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))).toString());
                String videoPath = cursor.getString(cursor.getColumnIndex("_data"));
                Context context = fragment.getActivity();
                // Milliseconds to seconds; a null duration column reads as 0.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration")) / 1000;
                // For 3725 seconds: hours 1, minutes (3725 % 3600) / 60 = 2, seconds 5. When hours
                // is zero the short format string is chosen, but it still receives all three
                // values.
                long minutes = (duration % 3600) / 60;
                long seconds = duration % 60;
                String videoDuration = String.format(context.getResources().getString(duration / 3600 == 0 ? R.string.durationformatshort : R.string.durationformatlong), Long.valueOf(duration / 3600), Long.valueOf(minutes), Long.valueOf(seconds));
                // The size text stays "0" when the size column is zero or negative.
                String videoSize = "0";
                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                if (size > 0) {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    double size2 = size;
                    // digitGroups is the floor of the size's log base 1024 and picks the unit. For
                    // example, 5,242,880 bytes gives 2 and so "5 MB", and 1,572,864 bytes gives
                    // "1.5 MB", with at most one decimal.
                    int digitGroups = (int) (Math.log10(size2) / Math.log10(1024.0d));
                    videoSize = new DecimalFormat("#,##0.#").format(size2 / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
                }
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                // The format is the text after the last dot. A path with no dot yields the whole
                // path, because lastIndexOf returns -1 and substring starts at 0. A null path
                // yields "".
                videos.add(new VideoEntry(id, title, uri, videoPath, videoDuration, videoSize, path != null ? path.substring(path.lastIndexOf(".") + 1, path.length()) : ""));
                cursor.moveToNext();
            }
        }
        // True whenever the cursor had at least one row.
        return foundRecord;
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the album on a background thread behind a progress dialog that cannot be cancelled,
     * then binds the adapter on the main thread.
     */
    @SuppressLint({"NewApi"})
    private class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog = null;

        // The Marker argument is ignored; the fragment passes null.
        public LoadVideosTask(Marker marker) {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            return Boolean.valueOf(VideoAlbumFragment.loadVideos(VideoAlbumFragment.this));
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(VideoAlbumFragment.this.getActivity());
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Detached while loading (rotated or left): the dialog's window is gone and there is
            // no activity to build the list with.
            if (VideoAlbumFragment.this.getActivity() == null) {
                return;
            }
            this.progressDialog.dismiss();
            // When nothing matched, no new adapter is set, so the list keeps whatever adapter it
            // already had.
            if (result.booleanValue()) {
                VideoAlbumFragment fragment = VideoAlbumFragment.this;
                // The adapter copies these entries into its own list, so later deletes and renames
                // change only the adapter's copy, not fragment.videos.
                fragment.adapter = new VideoListAdapter(fragment.getActivity(), fragment.videos, fragment.imageLoader);
                VideoAlbumFragment.this.listView.setAdapter(VideoAlbumFragment.this.adapter);
            }
        }
    }
}
