/*
 * Closes the download fragment's progress dialog, and is posted to the UI thread when installation
 * reports a result.
 */
package com.zenvonor.lc.ui;

class DismissDialogTask implements Runnable {
	final InstallResultCallback outer;

	DismissDialogTask(InstallResultCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.progressDialog.dismiss();
	}
}
