/*
 * Handles the OK button of the storage-needed alert; the click does nothing beyond closing the
 * dialog.
 */
package com.zenvonor.lc.core;

import android.content.DialogInterface;

class SdCardAlertListener implements DialogInterface.OnClickListener {
    final AudioPlayer owner;

    SdCardAlertListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
