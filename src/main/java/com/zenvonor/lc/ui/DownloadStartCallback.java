/*
 * Before the download task runs, shows the fragment's progress dialog by posting
 * ShowProgressRunnable to the UI thread.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.OnPreExecuteListener;

class DownloadStartCallback implements OnPreExecuteListener {

    final DownloadFragment owner;

    DownloadStartCallback(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPreExecute() {
        owner.getActivity().runOnUiThread(new ShowProgressRunnable(this));
    }
}
