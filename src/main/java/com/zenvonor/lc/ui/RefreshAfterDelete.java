/*
 * On the UI thread, redraws the download rows so they show the new state, then hides the delete
 * progress dialog.
 */
package com.zenvonor.lc.ui;

class RefreshAfterDelete implements Runnable {

    final DeleteCompleteCallback owner;

    RefreshAfterDelete(DeleteCompleteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.adapter.notifyDataSetChanged();
        owner.owner.progressDialog.hide();
    }
}
