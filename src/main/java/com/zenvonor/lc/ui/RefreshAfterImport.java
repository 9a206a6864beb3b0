package com.zenvonor.lc.ui;

class RefreshAfterImport implements Runnable {

    final ImportCompleteCallback owner;

    RefreshAfterImport(ImportCompleteCallback owner) {
        this.owner = owner;
    }

    /**
     * Runs on the UI thread. It redraws the list, then hides the dialog.
     */
    @Override
    public void run() {
        owner.owner.adapter.notifyDataSetChanged();
        owner.owner.progressDialog.hide();
    }
}
