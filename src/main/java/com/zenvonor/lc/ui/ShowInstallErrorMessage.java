/*
 * Replaces the progress dialog's text with the install-error string when the archive is missing,
 * empty or fails to unzip; this does not close the dialog.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.R;

class ShowInstallErrorMessage implements Runnable {
	final DownloadCompleteCallback outer;

	ShowInstallErrorMessage(DownloadCompleteCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.progressDialog
				.setMessage(
						outer.owner
								.getString(R.string.activity_home_download_item_install_error));
	}
}
