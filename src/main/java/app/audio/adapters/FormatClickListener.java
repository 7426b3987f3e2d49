package app.audio.adapters;

import android.view.View;

/**
 * Records the tapped row as the selected format, then calls notifyDataSetChanged() on the adapter.
 */
public class FormatClickListener implements View.OnClickListener {
    public final FormatListAdapter adapter;
    public final int position;

    public FormatClickListener(FormatListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
