/*
 * Installs a finished download: it sets the progress dialog to the installing message, checks the
 * archive saved under the external-storage voice directory, and extracts it into that same
 * directory. Every dialog change and the list refresh go through runOnUiThread so they happen on
 * the UI thread.
 */
package com.zenvonor.lc.ui;

import android.os.Environment;

import com.zenvonor.lc.core.OnCompleteListener;
import com.zenvonor.lc.core.ZipExtractor;

import java.io.File;

class DownloadCompleteCallback implements OnCompleteListener {
	final DownloadFragment owner;
	final String fileName;

	DownloadCompleteCallback(DownloadFragment owner, String fileName) {
		this.owner = owner;
		this.fileName = fileName;
	}

	@Override
	public void onComplete() {
		// installing
		owner.getActivity().runOnUiThread(new ShowInstallingMessage(this));
		// unzip
		File sdPath = Environment.getExternalStorageDirectory();
		// The archive is read from, and extracted into, the same voice folder at the storage root,
		// so the extracted files sit beside the zip.
		File zipFile = new File(sdPath.getAbsolutePath() + "/com.zenvonor.lc/voice/"
				+ fileName);
		// A missing, empty or unreadable archive shows the install error and skips the list
		// refresh.
		if (!zipFile.exists() || zipFile.length() <= 0 || !ZipExtractor.unzip(zipFile,
				sdPath.getAbsolutePath() + "/com.zenvonor.lc/voice/")) {
			owner.getActivity().runOnUiThread(new ShowInstallErrorMessage(this));
			return;
		}
		// Refreshing rebinds every row, and each row then checks its archive against the saved
		// profile again.
		owner.getActivity().runOnUiThread(new RefreshListTask(this));
	}

}
