/*
 * Handles the OK button of the no-network alert; the click does nothing beyond closing the dialog.
 */
package com.zenvonor.lc.core;

import android.content.DialogInterface;

class NetworkAlertListener implements DialogInterface.OnClickListener {
    final AudioPlayer owner;

    NetworkAlertListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
