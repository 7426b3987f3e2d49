/*
 * Keeps the join list's order in step with drag moves made on the list.
 */
package app.listeners;

import app.media.album.AudioFileItem;
import com.converter.app.reorder.ListReorder;

import com.velvebex.videotomp3.activity.AudioJoinActivity;

public class AudioJoinReorderListener implements ListReorder.StartDragListener {

    public final AudioJoinActivity activity;

    public AudioJoinReorderListener(AudioJoinActivity audioJoinActivity) {
        this.activity = audioJoinActivity;
    }

    @Override
    public void onItemMove(int from, int to) {
        // Removing and then inserting shifts the items in between: moving from 0 to 2 in [A,B,C]
        // gives [B,C,A]. The whole list is then redrawn.
        AudioFileItem item = activity.adapter.songs.get(from);
        activity.adapter.songs.remove(from);
        activity.adapter.songs.add(to, item);
        activity.adapter.notifyDataSetChanged();
    }
}
