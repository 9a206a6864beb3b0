/*
 * Backs the voice download list, with one row per name showing whether that voice's archive is
 * installed. A row counts as installed when the archive named by the owner fragment exists under
 * the voice directory and its byte length equals the "length" stored for "<name>.zip" in the
 * profile JSON file. Installed rows show the file date, a size, an up-to-date label and the delete
 * button; other rows show dashes and a not-installed label. The profile is read again for every
 * row each time the row is bound.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FileUtil;
import com.zenvonor.lc.core.ViewCache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class DownloadListAdapter extends BaseAdapter {

	final DownloadFragment owner;
	private Context context;
	/**
	 * These are the display titles, indexed by list position; the archive name for the same
	 * position comes from the owner, not from this array.
	 */
	private String[] voiceNames;

	public DownloadListAdapter(DownloadFragment owner, Context context,
			String[] names) {
		this.owner = owner;
		this.context = context;
		voiceNames = names;
	}

	@Override
	public int getCount() {
		return voiceNames.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Reused rows keep their previous texts unless the branches below overwrite them.
		if (convertView == null) {
			// create row view using LayoutInflater and inflate the xml file
			convertView = inflater.inflate(
					R.layout.customize_download_list_item, parent, false);
		}
		TextView titleTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.title_text_view);
		TextView createDateTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.create_date_text_view);
		TextView checkUpdateTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.check_update_text_view);
		TextView fileSizeTextView = (TextView) ViewCache.getCachedView(
				convertView, R.id.file_size_text_view);
		ImageButton deleteButton = (ImageButton) ViewCache.getCachedView(
				convertView, R.id.delete_button);
		// A fresh listener is set on each bind so that the delete button carries this row's
		// current position.
		if (deleteButton != null) {
			deleteButton.setOnClickListener(new DeleteClickListener(this,
					position));
		}
		titleTextView.setText(voiceNames[position]);
		String archiveName = owner.getArchiveName(position);
		String archivePath = archiveName + ".zip";
		// An empty archive name skips the status check, leaving the date, size and status fields
		// as the layout or a reused row left them.
		if (!archiveName.isEmpty()) {
			try {
				File zipFile = new File(
						FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/",
								archivePath));
				String jsonString = FileUtil.readFileText(FileUtil
						.getProfileFile());
				JSONObject profileObj = null;
				// A missing or empty profile is treated as an empty object, so every row then
				// shows as not installed.
				if (jsonString != null && !jsonString.isEmpty()) {
					profileObj = new JSONObject(jsonString);
				} else {
					profileObj = new JSONObject();
				}
				Boolean downloaded = false;
				// isNull is also true when the key is absent, so an archive with no profile entry
				// stays not downloaded.
				if (!profileObj.isNull(archivePath)) {
					JSONObject zipJSON = profileObj
							.getJSONObject(archivePath);
					if (zipFile.exists()) {
						downloaded = (zipFile.length() == zipJSON
								.getLong("length"));
					}
				}
				if (downloaded) {
					Date lastModified = new Date(zipFile.lastModified());
					createDateTextView.setText(new SimpleDateFormat(
							"yyyy-MM-dd").format(lastModified));
					long fileSize = zipFile.length();
					String fileSizeText = "-";
					// Sizes use 1024-based units with two decimals truncated, not rounded, because
					// the division by 1024 is integer division on longs. For example, 1536 bytes
					// gives 153600 / 1024 = 150, then 150.0 / 100 = 1.5 KB, and 2,621,440 bytes
					// gives 250, which is 2.5 MB.
					if (fileSize < 1024) {
						fileSizeText = String.valueOf(fileSize) + " B";
					} else if (fileSize >= 1024 && fileSize < 1024 * 1024) {
						double size = Math.floor(fileSize * 100
								/ 1024) / 100;
						fileSizeText = String.valueOf(size) + " KB";
					} else if (fileSize >= 1024 * 1024) {
						double size = Math.floor(fileSize * 100
								/ (1024 * 1024)) / 100;
						fileSizeText = String.valueOf(size) + " MB";
					}
					fileSizeTextView.setText(fileSizeText);
					checkUpdateTextView
							.setText(owner
									.getString(R.string.activity_home_download_item_up_to_date));
					checkUpdateTextView.setTextColor(owner.getResources().getColor(
							R.color.green_2));
					if (deleteButton != null) {
						deleteButton.setVisibility(View.VISIBLE);
					}
				} else {
					createDateTextView.setText("-");
					fileSizeTextView.setText("-");
					checkUpdateTextView
							.setText(owner
									.getString(R.string.activity_home_download_item_not_installed));
					checkUpdateTextView.setTextColor(owner.getResources().getColor(
							R.color.red_1));
					if (deleteButton != null) {
						deleteButton.setVisibility(View.INVISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
