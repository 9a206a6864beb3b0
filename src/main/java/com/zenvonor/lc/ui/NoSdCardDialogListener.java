package com.zenvonor.lc.ui;

import android.content.DialogInterface;

/**
 * OK handler for the missing-external-storage alert; the click leaves everything as it was once
 * the dialog closes.
 */
class NoSdCardDialogListener implements DialogInterface.OnClickListener {

    final DownloadFragment owner;

    NoSdCardDialogListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
