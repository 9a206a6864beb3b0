/*
 * Shows the download fragment's progress dialog, and is posted to the UI thread before a voice's
 * files are deleted.
 */
package com.zenvonor.lc.ui;

class ShowDialogTask implements Runnable {
	final DeleteVoiceTask outer;

	ShowDialogTask(DeleteVoiceTask outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.progressDialog.show();
	}
}
