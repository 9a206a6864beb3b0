/*
 * Closes the progress dialog on the UI thread when installation reports a result; the result text
 * is not inspected.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.OnResultListener;

class InstallResultCallback implements OnResultListener {
	final DownloadFragment owner;

	InstallResultCallback(DownloadFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		owner.getActivity().runOnUiThread(new DismissDialogTask(this));
	}
}
