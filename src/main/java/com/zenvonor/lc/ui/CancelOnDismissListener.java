/*
 * Cancels a voice download when its progress dialog is dismissed, unless the task has already
 * finished. cancel(true) also interrupts the task's worker thread if it is running.
 */
package com.zenvonor.lc.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.zenvonor.lc.core.VoiceDownloadTask;

class CancelOnDismissListener implements DialogInterface.OnDismissListener {

    final DownloadFragment owner;
    final VoiceDownloadTask downloadTask;

    CancelOnDismissListener(DownloadFragment owner, VoiceDownloadTask downloadTask) {
        this.owner = owner;
        this.downloadTask = downloadTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!downloadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            downloadTask.cancel(true);
        }
    }
}
