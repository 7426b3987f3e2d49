/*
 * Shows a list of format names as radio rows in a RecyclerView, marking one format as unavailable
 * and one row as the user's pick. selectedFormat names the disabled format, while selectedPosition
 * holds the picked row; FormatClickListener writes selectedPosition and calls
 * notifyDataSetChanged, which rebinds every row so at most one row ends up checked.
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

public class FormatListAdapter extends RecyclerView.Adapter {
    public String[] formats;
    public String selectedFormat;
    /**
     * -1 matches no row, so no radio button is checked until a row is tapped.
     */
    public int selectedPosition = -1;
    public Context context;

    public class FormatViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView titleText;

        public FormatViewHolder(View view){
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.item_title);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.cell_layout);
            titleText = (TextView) view.findViewById(R.id.title_text);
        }
    }

    public FormatListAdapter(Context context, String[] formats, String selectedFormat){
        this.selectedFormat = selectedFormat;
        this.formats = formats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return formats.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FormatViewHolder formatHolder = (FormatViewHolder) holder;
        formatHolder.titleText.setText(formats[position]);
        // selectedFormat must not be null, since equals is called on it; the matching row is
        // disabled and greyed whatever selectedPosition holds.
        if (selectedFormat.equals(formats[position])){
            formatHolder.radioButton.setButtonDrawable(R.drawable.ic_disable_radio_btn);
            formatHolder.radioButton.setEnabled(false);
            formatHolder.radioButton.setChecked(false);
            formatHolder.titleText.setTextColor(context.getResources().getColor(R.color.disable_clr));
        }else {
            formatHolder.radioButton.setEnabled(true);
            formatHolder.radioButton.setButtonDrawable(R.drawable.custom_radiobutton);
            // Checked state and colour are set in both branches because a recycled holder keeps
            // the values from the row it showed before.
            if (selectedPosition == position){
                formatHolder.radioButton.setChecked(true);
                formatHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }else {
                formatHolder.radioButton.setChecked(false);
                formatHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // A new listener capturing this row's position is made on every bind; a disabled radio
        // button does not receive clicks.
        formatHolder.radioButton.setOnClickListener(new FormatClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.formate_type_item_list, null);
        FormatViewHolder holder = new FormatViewHolder(view);
        return  holder;
    }
}
