/*
 * Redraws the download list after an install so that each row checks its archive again.
 */
package com.zenvonor.lc.ui;

class RefreshListTask implements Runnable {
	final DownloadCompleteCallback outer;

	RefreshListTask(DownloadCompleteCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.owner.adapter.notifyDataSetChanged();
	}
}
