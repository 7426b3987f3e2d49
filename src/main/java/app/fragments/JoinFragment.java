/*
 * Lists the tracks of the join output folder, or shows a placeholder when there are none.
 * onCreateView inflates the shared list layout, finds the RecyclerView and no-data view, and
 * starts JoinLoadTask. The task's worker step stores the folder query in audioFiles. onPostExecute
 * checks for an empty result first and returns early with the placeholder; otherwise it builds a
 * SongListAdapter on the UI thread.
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

public class JoinFragment extends Fragment
{
    public SongListAdapter audioAdapter;
    /**
     * Written off the UI thread and read in onPostExecute. It is null until the first load
     * completes.
     */
    public ArrayList<AudioTrack> audioFiles;
    public RecyclerView recyclerView;
    public RelativeLayout noDataView;
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        this.rootView = paramLayoutInflater.inflate(R.layout.my_audio_fragment, paramViewGroup,
                false);
        this.recyclerView =this.rootView.findViewById(R.id.join_audio_list);
        this.recyclerView.addItemDecoration( new ItemDividerDecoration(getContext(), R.drawable.divider));
        this.noDataView = this.rootView.findViewById(R.id.no_data_relative) ;
        // Each view creation starts one load, and doInBackground never reads the empty-string
        // argument.
        new JoinLoadTask( null).execute(new String[] { "" });
        return this.rootView;
    }
    // Loads the files of the join output folder off the UI thread and fills the list.
    private class JoinLoadTask extends AsyncTask
    {
        @Override
        public void onPreExecute() {}
        @Override
        public Object doInBackground( Object[] paramVarArgs)
        {
            // The context and folder path go to the query; the list comes back through the field,
            // not the returned string.
            JoinFragment.this.audioFiles = AudioQuery.getTracksByPath(JoinFragment.this
                            .getContext(), AudioApp.joinDirPath);
            return "Executed";
        }
        @Override
        public void onPostExecute( Object paramObject)
        {
            // Detached while loading (rotated or left): no context to build the list with.
            if (JoinFragment.this.getContext() == null)
            {
                return;
            }
            // Guard clause: a null or size-0 list hides the RecyclerView and shows the
            // placeholder, so the code below always has at least one track.
            if ((JoinFragment.this.audioFiles == null) || (JoinFragment.this.audioFiles.size() == 0))
            {
                JoinFragment.this.recyclerView.setVisibility(View.GONE);
                JoinFragment.this.noDataView.setVisibility(View.VISIBLE);
                return;
            }

            JoinFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(JoinFragment.this
                            .getContext()));
            // Row changes never resize the RecyclerView itself, which lets it skip re-measuring.
            JoinFragment.this.recyclerView.setHasFixedSize(true);
            JoinFragment.this.audioAdapter = new SongListAdapter(JoinFragment.this.getContext(), JoinFragment.this.audioFiles, JoinFragment.this.noDataView);
            JoinFragment.this.recyclerView.setAdapter(JoinFragment.this.audioAdapter);
        }

        /**
         * The marker is ignored, and onCreateView passes null.
         */
        public JoinLoadTask(JoinMarker marker) {}
    }
}
