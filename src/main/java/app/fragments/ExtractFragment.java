/*
 * Shows the audio tracks whose file path starts with AudioApp.videoToAudioDirPath in a
 * RecyclerView, or a no-data layout when there are none. onCreateView inflates the views and
 * starts ExtractLoadTask, whose doInBackground fills the shared audioList field off the main
 * thread through AudioQuery.getTracksByPath. AsyncTask runs onPostExecute on the main thread only
 * after that read finishes, and it then chooses between the empty state and a SongListAdapter
 * bound to the list.
 */
package app.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapters.SongListAdapter;
import app.listeners.ItemDividerDecoration;
import app.media.model.AudioTrack;
import app.media.query.AudioQuery;
import app.media.util.AudioApp;

import com.velvebex.videotomp3.R;

import java.util.ArrayList;

public class ExtractFragment extends Fragment {
    public View rootView;
    public RelativeLayout noDataLayout;
    public RecyclerView recyclerView;
    public ArrayList<AudioTrack> audioList;
    public SongListAdapter audioAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Same layout and ids as SplitFragment; only the scanned directory differs.
        this.rootView = layoutInflater.inflate(R.layout.my_audio_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.join_audio_list);
        this.recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity(), R.drawable.divider));
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.no_data_relative);
        // The string argument is never read; the view is returned at once and the list has no
        // adapter until onPostExecute runs.
        new ExtractLoadTask().execute(new String[]{""});
        return this.rootView;
    }

    private class ExtractLoadTask extends AsyncTask {
        private ExtractLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // getTracksByPath matches the directory as a path prefix and returns null instead of
            // throwing when the query fails.
            ExtractFragment.this.audioList = AudioQuery.getTracksByPath(ExtractFragment.this.getActivity(), AudioApp.videoToAudioDirPath);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object str) {
            // Detached while loading (rotated or left): no context to build the list with.
            if (ExtractFragment.this.getActivity() == null) {
                return;
            }
            // Null means the query failed; empty means no file matched or every match had zero
            // duration, since readTracks drops those rows.
            if (ExtractFragment.this.audioList == null || ExtractFragment.this.audioList.size() == 0) {
                ExtractFragment.this.recyclerView.setVisibility(View.GONE);
                ExtractFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            ExtractFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(ExtractFragment.this.getActivity()));
            // Tells RecyclerView that adapter changes do not resize the list view itself.
            ExtractFragment.this.recyclerView.setHasFixedSize(true);
            ExtractFragment.this.audioAdapter = new SongListAdapter(ExtractFragment.this.getActivity(), ExtractFragment.this.audioList, ExtractFragment.this.noDataLayout);
            ExtractFragment.this.recyclerView.setAdapter(ExtractFragment.this.audioAdapter);
        }
    }
}
