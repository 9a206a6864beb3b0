/*
 * OK handler for the no-mistakes vocabulary alert; clicking it only lets the dialog close itself.
 */
package com.zenvonor.lc.controller;

import android.content.DialogInterface;

class VocabDialogOkListener implements DialogInterface.OnClickListener {

    final VocabNoMistakeDialog owner;

    VocabDialogOkListener(VocabNoMistakeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
