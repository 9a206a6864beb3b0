/*
 * Dismisses the owning player's progress dialog when a download task is cancelled, if the dialog
 * exists.
 */
package com.zenvonor.lc.core;

class DismissDialogCallback implements OnCancelListener {
    final AudioPlayer owner;
    DismissDialogCallback(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
    }
}
