package app.listeners;

import com.velvebex.videotomp3.activity.AudioMixActivity;
import app.media.album.AudioFileItem;
import com.converter.app.reorder.ListReorder;

/**
 * Applies a drag reorder to the mix adapter's list.
 */
public class AudioMixReorderListener implements ListReorder.MoveCallback {
    public final AudioMixActivity activity;

    public AudioMixReorderListener(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMove(int from, int to) {
        // The item is read before removal so it can be reinserted at the target index; to is an
        // index in the list after removal.
        AudioFileItem currentItem = activity.adapter.songs.get(from);
        activity.adapter.songs.remove(from);
        activity.adapter.songs.add(to, currentItem);
        // The adapter is notified only after the list is in its final order.
        activity.adapter.notifyDataSetChanged();
    }
}
