/*
 * Lists the audio tracks stored under AudioApp.splitDirPath, loading them in the background and
 * showing an empty state when nothing is found. SplitLoadTask reads the tracks into audioList on a
 * worker thread. Its onPostExecute, which AsyncTask runs on the main thread only after that read,
 * either hides the RecyclerView and shows noDataLayout or attaches a SongListAdapter over the
 * loaded list.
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

public class SplitFragment extends Fragment {
    public View rootView;
    public RelativeLayout noDataLayout;
    public RecyclerView recyclerView;
    public ArrayList<AudioTrack> audioList;
    public SongListAdapter audioAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.my_audio_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.join_audio_list);
        this.recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity(), R.drawable.divider));
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.no_data_relative);
        // Loading is asynchronous, so the returned view has no adapter yet; the placeholder string
        // argument goes unused.
        new SplitLoadTask().execute(new String[]{""});
        return this.rootView;
    }

    private class SplitLoadTask extends AsyncTask {
        private SplitLoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // A failed query yields null rather than an exception, and the prefix match also takes
            // files in subfolders of splitDirPath.
            SplitFragment.this.audioList = AudioQuery.getTracksByPath(SplitFragment.this.getActivity(), AudioApp.splitDirPath);
            return "Executed";
        }

        @Override
        public void onPostExecute(Object str) {
            // Detached while loading (rotated or left): no context to build the list with.
            if (SplitFragment.this.getActivity() == null) {
                return;
            }
            // Both a null list and an empty one lead to the empty state, so the RecyclerView is
            // hidden rather than shown with no rows.
            if (SplitFragment.this.audioList == null || SplitFragment.this.audioList.size() == 0) {
                SplitFragment.this.recyclerView.setVisibility(View.GONE);
                SplitFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            SplitFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(SplitFragment.this.getActivity()));
            SplitFragment.this.recyclerView.setHasFixedSize(true);
            SplitFragment.this.audioAdapter = new SongListAdapter(SplitFragment.this.getActivity(), SplitFragment.this.audioList, SplitFragment.this.noDataLayout);
            SplitFragment.this.recyclerView.setAdapter(SplitFragment.this.audioAdapter);
        }
    }
}
