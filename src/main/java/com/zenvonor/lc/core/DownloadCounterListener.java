/*
 * Counts each finished download on the shared AudioPlayer; when the count reaches the number of
 * items that downloadAll stored, it dismisses the progress dialog and plays the items from the
 * first one.
 */
package com.zenvonor.lc.core;

import com.zenvonor.lc.model.WordPair;

class DownloadCounterListener implements OnResultListener {
    final AudioPlayer owner;
    final WordPair[] items;

    DownloadCounterListener(AudioPlayer owner, WordPair[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onResult(String result) {
        owner.loadedCount++;
        if (owner.loadedCount == owner.audioItems.length) {
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }
            owner.playFrom(items, 0);
        }
    }
}
