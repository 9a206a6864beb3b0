/*
 * Puts the installing string on the progress dialog as the first step of handling a completed
 * download, before the archive is checked and extracted.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.R;

class ShowInstallingMessage implements Runnable {
	final DownloadCompleteCallback outer;

	ShowInstallingMessage(DownloadCompleteCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.progressDialog
				.setMessage(outer.owner
						.getString(R.string.activity_home_download_item_installing));
	}
}
