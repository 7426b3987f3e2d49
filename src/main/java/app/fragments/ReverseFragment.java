/*
 * Lists the tracks of the reverse output folder, or a placeholder view when there are none.
 * onCreateView inflates the shared list layout, adds dividers, finds the no-data view and starts
 * ReverseLoadTask. The task fills audioFiles on its worker thread. onPostExecute then reads the
 * field on the UI thread to build a SongListAdapter or to hide the list and show the placeholder.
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

public class ReverseFragment extends Fragment
{
    /**
     * The shared result between doInBackground and onPostExecute. It is null until the first load
     * finishes.
     */
    public ArrayList<AudioTrack> audioFiles;
    public RelativeLayout noDataView;
    public RecyclerView recyclerView;
    public SongListAdapter audioAdapter;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = paramLayoutInflater.inflate(R.layout.my_audio_fragment, paramViewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        this.recyclerView.addItemDecoration(new ItemDividerDecoration(getContext(), R.drawable.divider));
        this.noDataView = this.rootView.findViewById(R.id.no_data_relative);
        // Runs after the view lookups because onPostExecute uses them; the empty-string argument
        // goes unread.
        new ReverseLoadTask( null).execute(new String[] { "" });
        return this.rootView;
    }

    // Loads the files of the reverse output folder off the UI thread and fills the list.
    private class ReverseLoadTask extends AsyncTask {
        @Override
        public void onPreExecute() {}

        @Override
        public Object doInBackground(Object[] paramVarArgs) {
            // The query result is kept in the field, and onPostExecute ignores the returned
            // string.
            ReverseFragment.this.audioFiles = AudioQuery.getTracksByPath(ReverseFragment.this
                            .getContext(), AudioApp.reverseDirPath);
            return "Executed";
        }

        @Override
        public void onPostExecute( Object paramObject) {
            // Detached while loading (rotated or left): no context to build the list with.
            if (ReverseFragment.this.getContext() == null) {
                return;
            }
            // For example, a folder query returning size 0 falls through to the else branch, the
            // same as null.
            if ((ReverseFragment.this.audioFiles != null) && (ReverseFragment.this.audioFiles.size() != 0)) {
                ReverseFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(ReverseFragment.this.getContext()));
                // Row changes never resize the RecyclerView itself, so it can skip re-measuring.
                ReverseFragment.this.recyclerView.setHasFixedSize(true);
                // The adapter receives the same noDataView that this fragment shows on an empty
                // load.
                ReverseFragment.this.audioAdapter = new SongListAdapter(ReverseFragment.this.getContext(), ReverseFragment.this.audioFiles, ReverseFragment.this.noDataView);
                ReverseFragment.this.recyclerView.setAdapter(ReverseFragment.this.audioAdapter);
            } else {
                ReverseFragment.this.recyclerView.setVisibility(View.GONE);
                ReverseFragment.this.noDataView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The marker argument is ignored; onCreateView passes null.
         */
        public ReverseLoadTask(ReverseMarker marker) {
        }
    }
}
