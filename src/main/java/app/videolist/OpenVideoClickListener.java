/*
 * Opens the tapped row's video in the cutter activity and passes the video's file path as the
 * "videopath" extra.
 */
package app.videolist;

import android.content.Intent;
import android.view.View;

import com.velvebex.videotomp3.activity.VideoCutterActivity;

public class OpenVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public OpenVideoClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The position is recorded on the adapter first; the path is then read back through that
        // field.
        this.adapter.selectedPosition = this.position;
        Intent intent = new Intent(VideoListAdapter.getContext(this.adapter), VideoCutterActivity.class);
        intent.putExtra("videopath", this.adapter.videos.get(this.adapter.selectedPosition).path);
        VideoListAdapter.getContext(this.adapter).startActivity(intent);
    }
}
