package app.audio.adapters;

import android.view.View;

/**
 * Makes the row at position the single selection, then calls notifyDataSetChanged() on the adapter so every
 * row redraws its checked state.
 */
public class RadioSelectListener implements View.OnClickListener {
    public final FormatAdapter owner;
    public final int position;

    public RadioSelectListener(FormatAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectedIndex = this.position;
        this.owner.notifyDataSetChanged();
    }
}
