/*
 * Lists the tracks of the mix output folder, or a placeholder view when it has none. onCreateView
 * inflates the shared list layout, wires up the divider and the no-data view, then starts
 * MixLoadTask. doInBackground runs the folder query off the UI thread into audioFiles.
 * onPostExecute reads that field on the UI thread and either attaches a SongListAdapter or hides
 * the list and shows the placeholder.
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

public class MixFragment extends Fragment
{
    /**
     * Carries the query result across threads. It stays null until doInBackground has run.
     */
    public ArrayList<AudioTrack> audioFiles;
    public RelativeLayout noDataView;
    public RecyclerView recyclerView;
    public SongListAdapter audioAdapter;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager attaches the returned view; the parent
        // only supplies layout params.
        this.rootView = paramLayoutInflater.inflate(R.layout.my_audio_fragment, paramViewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.join_audio_list);
        this.recyclerView.addItemDecoration(new ItemDividerDecoration(getContext(), R.drawable.divider));
        this.noDataView = this.rootView.findViewById(R.id.no_data_relative);
        // The task starts after the views are found because onPostExecute uses them; its
        // empty-string argument is never read.
        new MixLoadTask( null).execute(new String[] { "" });
        return this.rootView;
    }

    // Loads the files of the mix output folder off the UI thread and fills the list.
    private class MixLoadTask extends AsyncTask {
        @Override
        public void onPreExecute() {}

        @Override
        public Object doInBackground(Object[] paramVarArgs) {
            // The list is stored in the field; the returned string is ignored by onPostExecute.
            MixFragment.this.audioFiles = AudioQuery.getTracksByPath(MixFragment.this
                            .getContext(), AudioApp.mixDirPath);
            return "Executed";
        }

        @Override
        public void onPostExecute( Object paramObject) {
            // Detached while loading (rotated or left): no context to build the list with.
            if (MixFragment.this.getContext() == null) {
                return;
            }
            // For example, a null result or a list of size 0 both reach the else branch and show
            // the placeholder.
            if ((MixFragment.this.audioFiles != null) && (MixFragment.this.audioFiles.size() != 0)) {
                MixFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(MixFragment.this.getContext()));
                MixFragment.this.recyclerView.setHasFixedSize(true);
                MixFragment.this.audioAdapter = new SongListAdapter(MixFragment.this.getContext(), MixFragment.this.audioFiles, MixFragment.this.noDataView);
                MixFragment.this.recyclerView.setAdapter(MixFragment.this.audioAdapter);
            } else {
                MixFragment.this.recyclerView.setVisibility(View.GONE);
                MixFragment.this.noDataView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Ignores the marker; onCreateView passes null.
         */
        public MixLoadTask(MixMarker marker) {}
    }
}
