/*
 * Shows a list of format names as radio rows and keeps one of them selected. The adapter holds the
 * names and the index of the selected row, which starts at 0, so the first format is checked until
 * the user taps another. Each bind decides the radio state and title colour from that index and
 * gives the radio a RadioSelectListener. That listener writes a new index and asks for a full
 * redraw, so the old and new rows both repaint.
 */
package app.audio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvebex.videotomp3.R;

public class FormatAdapter extends RecyclerView.Adapter {
    public Context context;
    public String[] formats;
    public int selectedIndex = 0;

    /**
     * Looks up the radio under the id item_title and the title text under title_text, once per
     * inflated row.
     */
    public class FormatViewHolder extends RecyclerView.ViewHolder {
        public RadioButton itemRadio;
        public TextView titleText;

        public FormatViewHolder(View v) {
            super(v);
            this.itemRadio = (RadioButton) v.findViewById(R.id.item_title);
            RelativeLayout cellLayout = (RelativeLayout) v.findViewById(R.id.cell_layout);
            this.titleText = (TextView) v.findViewById(R.id.title_text);
        }
    }

    public FormatAdapter(Context context, String[] formats) {
        this.formats = formats;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.formate_type_item_list, null);
        return new FormatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FormatViewHolder detailViewHolder = (FormatViewHolder) holder;
        detailViewHolder.titleText.setText(this.formats[position]);
        ((FormatViewHolder) holder).itemRadio.setEnabled(true);
        ((FormatViewHolder) holder).itemRadio.setButtonDrawable(R.drawable.custom_radiobutton);
        // Both branches set the check state and the colour, so a recycled row never keeps its last
        // binding's look. With selectedIndex 2, row 2 is checked in the accent colour and every
        // other row is unchecked in the primary colour.
        if (this.selectedIndex == position) {
            ((FormatViewHolder) holder).itemRadio.setChecked(true);
            detailViewHolder.titleText.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            ((FormatViewHolder) holder).itemRadio.setChecked(false);
            detailViewHolder.titleText.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
        }

        // The listener keeps the position from this bind, which stays correct because each
        // selection rebinds every row.
        detailViewHolder.itemRadio.setOnClickListener(new RadioSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        // One row per format name.
        return this.formats.length;
    }
}
