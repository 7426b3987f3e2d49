/*
 * Lists audio tracks, each with its title, duration, extension, size on disk and album art, and
 * offers actions on them. The actions are playing, deleting, renaming, setting a track as a tone
 * and sharing. Each bind hands the row's cell and menu areas click listeners that hold this
 * adapter and the row position, and the dialog methods here hand their buttons listeners that hold
 * the dialog and the track. Playback picks its target by file extension: flac opens in an external
 * player and anything else opens in VideoAudioPreviewActivity. File access outside this app goes
 * through the FileProvider with authority com.velvebex.videotomp3.provider.
 */
package app.audio.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import app.media.model.AudioTrack;
import app.media.query.AudioQuery;
import app.media.util.AudioApp;
import app.util.AppConstants;
import common.util.ProgressDialogHolder;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;
import com.velvebex.videotomp3.activity.VideoAudioPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter {
    public RelativeLayout layout;
    /**
     * Read by position on every bind, so it must stay in step with the counts RecyclerView was
     * told about.
     */
    public ArrayList<AudioTrack> songs;
    public Context context;

    public SongListAdapter(Context context, ArrayList<AudioTrack> songs, RelativeLayout layout) {
        this.songs = songs;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        // Milliseconds are cut to whole seconds before formatting, so 240999 becomes 240.
        songViewHolder.durationText.setText(ProgressDialogHolder.formatSeconds(this.context, (long) (this.songs.get(position).duration / 1000)));
        // The extension comes from the track's file path in data.
        songViewHolder.formatText.setText(ProgressDialogHolder.getExtension(((AudioTrack) this.songs.get(position)).data));
        songViewHolder.titleText.setText(((AudioTrack) this.songs.get(position)).title);
        // The size is read from the file on disk at bind time. A missing file gives 0, shown as
        // 0 KB.
        float size = (float) new File(((AudioTrack) this.songs.get(position)).data).length();
        // Every size sets the text, so a recycled row never keeps its last binding's size. For
        // example, 1536000 bytes shows as 1500 KB, and 3145728 bytes shows as 3 MB.
        if (size < 1048576.0f) {
            songViewHolder.sizeText.setText(Math.round(size / 1024.0f) + " KB");
        } else {
            songViewHolder.sizeText.setText(Math.round(size / 1048576.0f) + " MB");
        }
        // The art Uri is built by AudioQuery.getAlbumArtUri from the track id and album id, and
        // the placeholder shows until it loads.
        DrawableTypeRequest<Uri> request = Glide.with(this.context).load(AudioQuery.getAlbumArtUri(Long.valueOf(this.songs.get(position).id), Long.valueOf(this.songs.get(position).albumId)));
        request.placeholder(R.drawable.ic_default_artwork);
        request.centerCrop();
        request.into(songViewHolder.albumImage);
        // Both listeners keep the position from this bind, and the cell listener also gets the
        // holder.
        songViewHolder.cellLayout.setOnClickListener(new SongItemClickListener(this, position, songViewHolder));
        songViewHolder.menuLayout.setOnClickListener(new SongMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    /**
     * The size is written into the view with id artist_name.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public TextView durationText;
        public TextView formatText;
        public LinearLayout menuLayout;
        public TextView sizeText;
        public TextView titleText;
        public LinearLayout cellLayout;

        public SongViewHolder(View v) {
            super(v);
            this.titleText = (TextView) v.findViewById(R.id.song_name);
            this.sizeText = (TextView) v.findViewById(R.id.artist_name);
            this.durationText = (TextView) v.findViewById(R.id.duration_text);
            this.formatText = (TextView) v.findViewById(R.id.formate_text);
            this.cellLayout = (LinearLayout) v.findViewById(R.id.cell_layout);
            this.menuLayout = (LinearLayout) v.findViewById(R.id.menu_layout);
            this.albumImage = (ImageView) v.findViewById(R.id.album_image);
        }
    }

    /**
     * Of the arguments, only song is read. Its path decides the target and is what gets played.
     */
    public void playSong(AudioTrack song, int position, String title, String desc, String path) {
        String extension = ProgressDialogHolder.getExtension(song.data);
        Intent intent;
        // The extension must match exactly, in lower case, for a track to take the flac branch.
        if (extension.equals("flac")) {
            // flac files are handed to an external player
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Before API 24 a plain file Uri is sent. From API 24 on, sending a file Uri in an
            // intent throws, so a content Uri is built through the FileProvider.
            Uri fileUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(song.data)) : FileProvider.getUriForFile(context, "com.velvebex.videotomp3.provider", new File(song.data));
            intent.setDataAndType(fileUri, "audio/*");
            // Lets the receiving player read the content Uri without its own storage access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } else if (extension.equals("m4a")) {
            intent = new Intent(this.context, VideoAudioPreviewActivity.class);
            intent.putExtra("play_path", song.data);
            context.startActivity(intent);
        } else {
            intent = new Intent(this.context, VideoAudioPreviewActivity.class);
            intent.putExtra("play_path", song.data);
            context.startActivity(intent);
        }
    }

    /**
     * From API 23 on, writing system settings needs the user to grant access on a settings screen.
     * In that case this only opens the screen, and the caller has to ask again once access is
     * granted. FLAG_ACTIVITY_NEW_TASK is needed because the context
     * may not be an Activity.
     */
    @SuppressLint({"WrongConstant"})
    public final void setAsRingtone(int flagType, String filePath) {
        // Below API 23, or once write access is granted, the tone is set at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this.context)) {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The package Uri opens this app's own entry on the settings screen.
                intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // The path and flag type go on to ProgressDialogHolder.setAsTone, in that order.
            ProgressDialogHolder.setAsTone(this.context, filePath, flagType);
        }
    }

    /**
     * Reuses the permission_alert layout with a delete icon and text. Cancel and OK are its two
     * controls, and OK gets the dialog, the track and its position.
     */
    public void showDeleteDialog(AudioTrack data, int position) {
        Dialog dialog = new Dialog(this.context, R.style.NewDialog);
        dialog.setContentView(R.layout.permission_alert);
        // A touch outside does not close it. Back can still cancel, as setCancelable is left
        // unchanged.
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is full width and as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_delete_video);
        TextView messageText = (TextView) dialog.findViewById(R.id.message_text);
        TextView okText = (TextView) dialog.findViewById(R.id.ok_text);
        okText.setAllCaps(true);
        okText.setText(this.context.getResources().getString(R.string.delete));
        ((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new DialogDismissListener(this,dialog));
        // Shows the delete_alert string, then the track title and a question mark, with spaces
        // between.
        messageText.setText(this.context.getResources().getString(R.string.delete_alert) + " " + data.title + " ?");
        ((TextView) dialog.findViewById(R.id.processname)).setText(this.context.getResources().getString(R.string.delete));
        okText.setOnClickListener(new DeleteSongClickListener(this, dialog, data, position));
        dialog.show();
    }

    /**
     * The name field starts with the track title. The OK listener gets the field, the error text
     * view, the dialog, the track and its position.
     */
    public final void showRenameDialog(AudioTrack data, int position) {
        Dialog dialog = new Dialog(this.context, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView convertImage = (ImageView) dialog.findViewById(R.id.convert_image);
        CustomEditText nameEditText = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
        ImageView cancelImage = (ImageView) dialog.findViewById(R.id.cancel_image);
        TextView okText = (TextView) dialog.findViewById(R.id.ok_text);
        TextView errorText = (TextView) dialog.findViewById(R.id.error_message_text);
        ((TextView) dialog.findViewById(R.id.all_done_text)).setText(convertImage.getResources().getString(R.string.rename));
        convertImage.setImageResource(R.drawable.ic_save_file);
        nameEditText.setText(data.title);
        cancelImage.setOnClickListener(new DialogCloseListener(this, dialog));
        okText.setOnClickListener(new RenameSongClickListener(this,nameEditText,errorText, dialog, data, position));
        dialog.show();
    }

    /**
     * Three tone options each get a listener holding the dialog and the track; position is not
     * read here.
     */
    public final void showSetAsDialog(final AudioTrack songItem, int position) {
        final Dialog dialog = new Dialog(this.context, R.style.NewDialog);
        dialog.setContentView(R.layout.set_as_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new DialogCancelListener(this, dialog));
        TextView alarmTone = (TextView) dialog.findViewById(R.id.set_as_alarmtone);
        TextView notificationTone = (TextView) dialog.findViewById(R.id.set_as_notificationtone);
        ((TextView) dialog.findViewById(R.id.set_as_ringtone)).setOnClickListener(new RingtoneClickListener(this, dialog,songItem));
        alarmTone.setOnClickListener(new AlarmToneClickListener(this, dialog,songItem));
        notificationTone.setOnClickListener(new NotificationToneClickListener(this, dialog,songItem));
        dialog.show();
    }


    /**
     * The file is always shared through the FileProvider, whatever the API level. Failures are
     * logged and told to the user.
     */
    public void shareSong(AudioTrack audioTrack, int position) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("audio/*");
            // getUriForFile throws if the path lies outside the provider's configured roots, and
            // the catch below turns that into the failure toast.
            Uri fileUri = FileProvider.getUriForFile(context, "com.velvebex.videotomp3.provider", new File(audioTrack.data));
            shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
            // The text extra is the share_string resource, a space and AppConstants.appUrl.
            shareIntent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_string) + " " + AppConstants.appUrl);
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
            // The context is cast to Activity for the toast.
            AudioApp.showToast((Activity) context, context.getString(R.string.fail_message));
        }
    }
}
