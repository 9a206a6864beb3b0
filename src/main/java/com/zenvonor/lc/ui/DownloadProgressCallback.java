/*
 * Forwards download progress to the UI thread, where the progress dialog is set to the first
 * reported value; at least one value must be passed.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.OnProgressListener;

class DownloadProgressCallback implements OnProgressListener {
	final DownloadFragment owner;

	DownloadProgressCallback(DownloadFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(Integer... values) {
		owner.getActivity().runOnUiThread(new ProgressUpdateTask(this, values[0]));
	}
}
