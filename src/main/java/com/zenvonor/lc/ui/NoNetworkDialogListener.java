package com.zenvonor.lc.ui;

import android.content.DialogInterface;

/**
 * OK handler for the no-network alert in DownloadFragment; clicking does nothing more than close
 * the dialog.
 */
class NoNetworkDialogListener implements DialogInterface.OnClickListener {

    final DownloadFragment owner;

    NoNetworkDialogListener(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
