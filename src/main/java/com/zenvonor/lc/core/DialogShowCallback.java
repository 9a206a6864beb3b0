/*
 * Shows the owning player's progress dialog when a download task is about to start, unless the
 * dialog is missing or already showing.
 */
package com.zenvonor.lc.core;

class DialogShowCallback implements OnPreExecuteListener {
    final AudioPlayer owner;

    DialogShowCallback(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPreExecute() {
        if (owner.progressDialog != null
                && !owner.progressDialog.isShowing()) {
            owner.progressDialog.show();
        }
    }
}
