/*
 * Backs the album's song list. Each row shows Glide-loaded artwork, title, duration, file size and
 * extension, plus a popup menu for delete, share, rename and set-as. The adapter keeps its own
 * list, which DeleteConfirmListener and RenameListener change in place before calling
 * notifyDataSetChanged. Its three dialogs are built the same way: NewDialog style, full width, not
 * closed by outside taps. Each dialog hands the adapter, the dialog and the song to small listener
 * objects.
 */
package app.media.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.util.AppConstants;
import app.helper.LikePatternUtils;
import app.media.util.AudioApp;

import common.util.ProgressDialogHolder;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.velvebex.videotomp3.CustomEditText;
import com.velvebex.videotomp3.R;

import java.io.File;
import java.util.ArrayList;

public class MusicAlbumAdapter extends BaseAdapter {
	/**
	 * Base content URI for album artwork; getView appends a non-negative album id to it.
	 */
	public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
	public Activity activity;
	/**
	 * Separate from the list passed in, because the constructor copies its elements. Removals and
	 * replacements here leave the caller's list unchanged.
	 */
	public ArrayList<AudioFileItem> songs = new ArrayList<>();
	public int selectedIndex;
	public LayoutInflater inflater;

	/**
	 * The ImageLoader argument is not kept; artwork in getView goes through Glide instead.
	 */
	public MusicAlbumAdapter(Activity activity_var, ArrayList<AudioFileItem> videoFileitemLists, ImageLoader imageLoaderVar) {
		activity = activity_var;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.songs.addAll(videoFileitemLists);
	}

	/**
	 * Static entry point for the tone listeners: i is a RingtoneManager type such as
	 * TYPE_RINGTONE, and str is the audio file path.
	 */
	public static void applyRingtone(MusicAlbumAdapter adapter, int i, String str) {
		adapter.setRingtone(i, str);
	}

	/**
	 * Below API 23 no runtime grant is needed, so the tone is set at once. From API 23 on,
	 * Settings.System.canWrite must be true; otherwise the tone is not set on this tap and the
	 * user is sent to the permission screen.
	 */
	@SuppressLint("WrongConstant")
	public final void setRingtone(int i, String str) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this.activity)) {
			ProgressDialogHolder.setAsTone(this.activity, str, i);
		} else {
			try {
				// The data URI "package:" plus this app's package name opens the screen for this
				// app, and NEW_TASK starts it as its own task. Any failure to launch is ignored.
				Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
				StringBuilder sb = new StringBuilder();
				sb.append("package:");
				sb.append(this.activity.getPackageName());
				intent.setData(Uri.parse(sb.toString()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.activity.startActivity(intent);
			} catch (Exception unused) {
			}
		}
	}

	public void shareSong(AudioFileItem audioFileItem) {
		try {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("audio/*");
			// The file is shared through the FileProvider authority, which must match the provider
			// declared in the manifest, or getUriForFile throws and the share fails with a toast.
			intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.activity, "com.velvebex.videotomp3.provider", new File(audioFileItem.path)));
			intent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.share_string) + " " + AppConstants.appUrl);
			this.activity.startActivity(Intent.createChooser(intent, "Share"));
		} catch (Exception e) {
			e.printStackTrace();
			AudioApp.showToast(this.activity, this.activity.getString(R.string.fail_message));
		}
	}

	/**
	 * Reuses the permission_alert layout as a delete prompt. The icon, OK label and process name
	 * switch to delete text, and the message is delete_alert, a space, the song title and " ?".
	 * The OK label deletes, while the cancel image only dismisses.
	 */
	public void confirmDelete(AudioFileItem song, int position) {
		Dialog dialog = new Dialog(this.activity, R.style.NewDialog);
		dialog.setContentView(R.layout.permission_alert);
		// Outside taps do not close it, so the user must choose delete or cancel.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_delete_video);
		TextView textView = (TextView) dialog.findViewById(R.id.message_text);
		TextView textView2 = (TextView) dialog.findViewById(R.id.ok_text);
		textView2.setAllCaps(true);
		textView2.setText(this.activity.getResources().getString(R.string.delete));
		ImageView imageView = (ImageView) dialog.findViewById(R.id.cancel_image);
		imageView.setOnClickListener(new DismissListener(this, dialog));
		textView.setText(this.activity.getResources().getString(R.string.delete_alert) + " " + song.title + " ?");
		((TextView) dialog.findViewById(R.id.processname)).setText(this.activity.getResources().getString(R.string.delete));
		textView2.setOnClickListener(new DeleteConfirmListener(this, dialog, song, position));

		dialog.show();
	}

	/**
	 * Pre-fills the name field with the current title. The OK text passes the field, error text,
	 * dialog, song and row position to RenameListener, which validates the name and writes it.
	 */
	public void showRenameDialog(AudioFileItem audioFileItem, int i) {
		Dialog dialog = new Dialog(this.activity, R.style.NewDialog);
		dialog.setContentView(R.layout.enter_file_name_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.convert_image);
		CustomEditText customEditText = (CustomEditText) dialog.findViewById(R.id.filename_edittext);
		ImageView imageView2 = (ImageView) dialog.findViewById(R.id.cancel_image);
		TextView textView = (TextView) dialog.findViewById(R.id.ok_text);
		TextView textView2 = (TextView) dialog.findViewById(R.id.error_message_text);
		TextView textView3 = (TextView) dialog.findViewById(R.id.all_done_text);
		textView3.setText(this.activity.getResources().getString(R.string.rename));
		imageView.setImageResource(R.drawable.ic_save_file);
		customEditText.setText(audioFileItem.title);
		final Dialog dialog2 = dialog;
		imageView2.setOnClickListener(new CancelListener(this, dialog));
		textView.setOnClickListener(new RenameListener(this, customEditText, textView2, dialog2, audioFileItem, i));

		dialog2.show();
	}

	/**
	 * One dialog, three tone choices sharing the same song and dialog. The ringtone and alarm
	 * entries pass TYPE_RINGTONE and TYPE_ALARM to applyRingtone.
	 */
	public void showSetAsDialog(AudioFileItem song, int position) {
		Dialog dialog = new Dialog(this.activity, R.style.NewDialog);
		dialog.setContentView(R.layout.set_as_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		((ImageView) dialog.findViewById(R.id.cancel_image)).setOnClickListener(new SetAsCancelListener(this, dialog));

		TextView textView = (TextView) dialog.findViewById(R.id.set_as_alarmtone);
		TextView textView2 = (TextView) dialog.findViewById(R.id.set_as_notificationtone);
		((TextView) dialog.findViewById(R.id.set_as_ringtone)).setOnClickListener(new RingtoneListener(this, dialog, song));
		textView.setOnClickListener(new AlarmToneListener(this, dialog, song));
		textView2.setOnClickListener(new NotificationToneListener(this, dialog, song));
		dialog.show();
	}

	@Override
	public int getCount() {
		return this.songs.size();
	}

	@Override
	public Object getItem(int i) {
		return this.songs.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so after a removal the later rows take new ids.
		return (long) i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows inflate the layout once and cache their child views in the tag; recycled rows
		// reuse those cached lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.musicalbum_item_music, null);
			viewHolder = new ViewHolder();
			viewHolder.albumArt = (ImageView) convertView.findViewById(R.id.image_preview);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.file_name);
			viewHolder.durationText = (TextView) convertView.findViewById(R.id.duration);
			viewHolder.sizeText = (TextView) convertView.findViewById(R.id.video_size);
			viewHolder.formatText = (TextView) convertView.findViewById(R.id.formate_text);
			viewHolder.cellLayout = (LinearLayout) convertView.findViewById(R.id.cell_layout);
			viewHolder.menuLayout = (LinearLayout) convertView.findViewById(R.id.menu_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RequestManager requestManager = Glide.with(activity);

		Long id = songs.get(position).id;
		Long albumId = songs.get(position).albumId;


		Uri path = null;
		if (albumId >= 0) {
			path = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
		} else {
			// without an album id, fall back to the song's own artwork
			StringBuilder sb = new StringBuilder();
			sb.append("content://media/external/audio/media/");
			sb.append(id);
			sb.append("/albumart");
			path = Uri.parse(sb.toString());

		}


		// The default artwork shows while the image loads; the result is scaled to fill the view
		// and cropped.
		DrawableTypeRequest<Uri> w = requestManager.load(path);
		w.placeholder(R.drawable.ic_default_artwork);
		w.centerCrop();
		w.into(viewHolder.albumArt);

		// Click listeners are rebuilt on every bind, so a recycled view carries its current
		// position, not an old one.
		convertView.setOnClickListener(new AudioToolClickListener(this, position));
		// Rows alternate colours by position: 0 is white, 1 is #f5f5f5, 2 is white again.
		if (position % 2 == 0) {
			viewHolder.cellLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			viewHolder.cellLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
		}
		viewHolder.titleText.setText(LikePatternUtils.newBuilder("").append(this.songs.get(position).title).toString());
		// Duration is divided by 1000 with integer division before formatting, so 215999 becomes
		// 215 seconds.
		viewHolder.durationText.setText(ProgressDialogHolder.formatSeconds(this.activity, (long) (this.songs.get(position).duration / 1000)));
		// Size is read from the file on disk at bind time; a missing file reads as 0 bytes and
		// shows 0 KB.
		float length = (float) new File(this.songs.get(position).path).length();
		// Every size sets the text, so a recycled view never keeps the previous row's size.
		if (length < 1048576.0f) {
			TextView textView = viewHolder.sizeText;
			StringBuilder sb2 = new StringBuilder();
			// Rounded to the nearest KB: 1536 bytes is 1.5 and shows 2 KB, and 400 bytes shows 0
			// KB.
			sb2.append(Math.round(length / 1024.0f));
			sb2.append(" KB");
			textView.setText(sb2.toString());
		} else {
			TextView textView2 = viewHolder.sizeText;
			StringBuilder sb3 = new StringBuilder();
			// Rounded to the nearest MB: 1048576 bytes shows 1 MB, and 1572864 bytes (1.5) shows 2
			// MB.
			sb3.append(Math.round(length / 1048576.0f));
			sb3.append(" MB");
			textView2.setText(sb3.toString());
		}
		viewHolder.formatText.setText(ProgressDialogHolder.getExtension(this.songs.get(position).path));
		viewHolder.menuLayout.setOnClickListener(new ItemMenuListener(this, position));

		return convertView;
	}

	/**
	 * Child views of one row, looked up once at inflate time and stored as the row's tag.
	 */
	private class ViewHolder {

		public ImageView albumArt;
		public TextView titleText;

		public TextView durationText;

		public TextView sizeText;

		public TextView formatText;

		public LinearLayout cellLayout;

		public LinearLayout menuLayout;

	}
}
