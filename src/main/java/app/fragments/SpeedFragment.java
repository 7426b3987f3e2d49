/*
 * Shows the tracks of the speed output folder, or a placeholder view when there are none.
 * onCreateView inflates the shared list layout, looks up the RecyclerView and no-data view, and
 * starts SpeedLoadTask. The task's doInBackground stores the folder query in audioFiles off the UI
 * thread. onPostExecute reads it back on the UI thread to attach a SongListAdapter or to show the
 * placeholder.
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

public class SpeedFragment extends Fragment
{
    /**
     * Shared across threads: doInBackground writes it and onPostExecute reads it. It is null
     * before the first load.
     */
    public ArrayList<AudioTrack> audioFiles;
    public RelativeLayout noDataView;
    public RecyclerView recyclerView;
    public SongListAdapter audioAdapter;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The parent gives layout params, while false leaves attaching to the fragment manager.
        this.rootView = paramLayoutInflater.inflate(R.layout.my_audio_fragment, paramViewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        this.recyclerView.addItemDecoration(new ItemDividerDecoration(getContext(), R.drawable.divider));
        this.noDataView = this.rootView.findViewById(R.id.no_data_relative);
        // A new load starts with each view creation; its empty-string argument is never read.
        new SpeedLoadTask( null).execute(new String[] { "" });
        return this.rootView;
    }

    // Loads the files of the speed output folder off the UI thread and fills the list.
    private class SpeedLoadTask extends AsyncTask {
        /**
         * No setup step: nothing is shown or hidden before the load starts.
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] paramVarArgs) {
            // The list goes into the field; the returned string is not used.
            SpeedFragment.this.audioFiles = AudioQuery.getTracksByPath(SpeedFragment.this
                            .getContext(), AudioApp.speedDirPath);
            return "Executed";
        }

        @Override
        public void onPostExecute( Object paramObject) {
            // Detached while loading (rotated or left): no context to build the list with.
            if (SpeedFragment.this.getContext() == null) {
                return;
            }
            // A null result and an empty list both show the placeholder instead of the list.
            if ((SpeedFragment.this.audioFiles != null) && (SpeedFragment.this.audioFiles.size() != 0)) {
                SpeedFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(SpeedFragment.this.getContext()));
                SpeedFragment.this.recyclerView.setHasFixedSize(true);
                SpeedFragment.this.audioAdapter = new SongListAdapter(SpeedFragment.this.getContext(), SpeedFragment.this.audioFiles, SpeedFragment.this.noDataView);
                SpeedFragment.this.recyclerView.setAdapter(SpeedFragment.this.audioAdapter);
            } else {
                SpeedFragment.this.recyclerView.setVisibility(View.GONE);
                SpeedFragment.this.noDataView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Ignores its marker; onCreateView passes null.
         */
        public SpeedLoadTask(SpeedMarker marker) {
        }
    }
}
