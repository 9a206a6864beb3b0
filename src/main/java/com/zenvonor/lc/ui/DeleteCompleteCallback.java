/*
 * When the background worker calls its start listener, posts RefreshAfterDelete to the UI thread,
 * since that runnable touches the adapter and dialog.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.OnStartListener;

class DeleteCompleteCallback implements OnStartListener {

    final DownloadFragment owner;

    DeleteCompleteCallback(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.getActivity().runOnUiThread(new RefreshAfterDelete(this));
    }
}
