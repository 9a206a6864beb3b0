/*
 * Sets the download fragment's progress dialog to one progress value; the progress callback
 * creates it and it runs on the UI thread.
 */
package com.zenvonor.lc.ui;

class ProgressUpdateTask implements Runnable {
	final DownloadProgressCallback parent;
	final int progress;

	ProgressUpdateTask(DownloadProgressCallback parent, int progress) {
		this.parent = parent;
		this.progress = progress;
	}

	@Override
	public void run() {
		parent.owner.progressDialog.setProgress(progress);
	}
}
