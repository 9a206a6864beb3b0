/*
 * Shows the fragment's current progress dialog; DownloadStartCallback posts it to the UI thread.
 */
package com.zenvonor.lc.ui;

class ShowProgressRunnable implements Runnable {

    final DownloadStartCallback owner;

    ShowProgressRunnable(DownloadStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.progressDialog.show();
    }
}
