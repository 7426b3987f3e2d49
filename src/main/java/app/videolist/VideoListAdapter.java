/*
 * Binds VideoEntry objects to the rows of the video list and owns the per-row dialogs. Each row
 * shows a thumbnail loaded from the video's content Uri, plus its name, duration, size and format.
 * Tapping a row opens the video, and tapping the menu icon opens a popup. The popup calls back
 * into the delete and rename dialogs here. Their listeners then edit this adapter's own list by
 * position and call notifyDataSetChanged. Each listener holds the row index it had when the row
 * was bound.
 */
package app.videolist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
    public final Context context;
    public ImageLoader imageLoader;
    public LayoutInflater inflater;
    /**
     * The row last tapped; the open-video listener sets it just before reading that row's path.
     */
    public int selectedPosition;
    /**
     * The adapter's own list, filled in the constructor; the delete and rename listeners change it
     * directly by index.
     */
    public ArrayList<VideoEntry> videos = new ArrayList<>();

    /**
     * Caches a row's child views in the row's tag so a recycled row skips the findViewById
     * lookups; the scaler argument is ignored.
     */
    private class ViewHolder {
        public LinearLayout cellLayout;
        public TextView duration;
        public TextView fileName;
        public TextView formatText;
        public LinearLayout menuLayout;
        public ImageView thumbnail;
        public TextView videoSize;

        public ViewHolder(BitmapScaler scaler) {
        }
    }

    public VideoListAdapter(Context context, ArrayList<VideoEntry> videos, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // addAll copies the references into this list, so removing an entry here leaves the
        // caller's list as it was.
        this.videos.addAll(videos);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.videos.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.videos.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are just positions, so they shift when a row is deleted.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // ListView passes back a row it built earlier when it can; only a brand-new row is
        // inflated and given a holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.videoalbum_item_video, (ViewGroup) null);
            holder = new ViewHolder(null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_preview);
            holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            holder.videoSize = (TextView) convertView.findViewById(R.id.video_size);
            holder.formatText = (TextView) convertView.findViewById(R.id.formate_text);
            holder.cellLayout = (LinearLayout) convertView.findViewById(R.id.cell_layout);
            holder.menuLayout = (LinearLayout) convertView.findViewById(R.id.menu_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader loader = this.imageLoader;
        String str = this.videos.get(position).uri.toString();
        ImageView imageView = holder.thumbnail;
        // The options are rebuilt on each bind. The view shows black while the image loads, and is
        // reset so a recycled row does not briefly show its previous thumbnail. Loading starts
        // after 100 ms, and each bitmap is scaled to 100 by 100.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        // A resource id of 0 means no image is shown for an empty Uri.
        options.showImageForEmptyUri(0);
        options.cacheInMemory(true);
        options.showImageOnLoading(R.color.black);
        options.cacheOnDisk(true);
        options.resetViewBeforeLoading(true);
        options.imageScaleType(ImageScaleType.EXACTLY);
        options.bitmapConfig(Bitmap.Config.ARGB_8888);
        options.delayBeforeLoading(100);
        options.postProcessor(new BitmapScaler(this));
        options.displayer(new SimpleBitmapDisplayer());
        // The loader tracks the latest request for each ImageView, so a recycled row ends up
        // showing its new thumbnail.
        loader.displayImage(str, imageView, options.build());
        // New listeners are attached on every bind so that each one carries the row's current
        // position.
        convertView.setOnClickListener(new OpenVideoClickListener(this, position));
        // Even rows get #ffffff and odd rows #f5f5f5; for example, position 3 is #f5f5f5.
        holder.cellLayout.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#ffffff" : "#f5f5f5"));
        // Appending to a StringBuilder turns a null field into the text "null" instead of
        // throwing.
        holder.fileName.setText(new StringBuilder().append("").append(this.videos.get(position).name).toString());
        holder.duration.setText(new StringBuilder().append("").append(this.videos.get(position).duration).toString());
        holder.videoSize.setText(new StringBuilder().append("").append(this.videos.get(position).size).toString());
        holder.formatText.setText(new StringBuilder().append("").append(this.videos.get(position).format).toString());
        holder.menuLayout.setOnClickListener(new VideoMenuClickListener(this, position));
        return convertView;
    }

    /**
     * Static accessor the listeners use to reach the adapter's context.
     */
    public static Context getContext(VideoListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Builds a confirmation dialog that stays open on outside touches. Its OK text deletes the
     * entry at position, and its cancel icon only closes the dialog.
     */
    public void showDeleteDialog(VideoEntry videoentry, int position) {
        Dialog dialog = new Dialog(this.context, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_delete_video);
        TextView message_txt = (TextView) dialog.findViewById(R.id.message_text);
        TextView ok_txt = (TextView) dialog.findViewById(R.id.ok_text);
        ok_txt.setAllCaps(true);
        ok_txt.setText(this.context.getResources().getString(R.string.delete));
        ((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new DismissClickListener(this, dialog));
        // The message is the delete_alert string, a space, the video's name and then " ?".
        message_txt.setText(this.context.getResources().getString(R.string.delete_alert) + " " + videoentry.name + " ?");
        ((TextView) dialog.findViewById(R.id.processname)).setText(this.context.getResources().getString(R.string.delete));
        ok_txt.setOnClickListener(new DeleteVideoClickListener(this, dialog, videoentry, position));
        dialog.show();
    }

    /**
     * Shows the rename dialog. The OK text applies the change through RenameClickListener, which
     * reads the text field only when it is clicked.
     */
    public void showRenameDialog(VideoEntry videoentry, int position) {
        Dialog dialog = new Dialog(this.context, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_save_file);
        CustomEditText fileName = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel_image);
        TextView ok = (TextView) dialog.findViewById(R.id.ok_text);
        TextView error_txt = (TextView) dialog.findViewById(R.id.error_message_text);
        ((TextView) dialog.findViewById(R.id.all_done_text)).setText(this.context.getResources().getString(R.string.rename));
        // The field is pre-filled with the current title, so confirming without editing writes the
        // same title back.
        fileName.setText(videoentry.name);
        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        ok.setOnClickListener(new RenameClickListener(this, fileName, error_txt, dialog, videoentry, position));
        dialog.show();
    }
}
