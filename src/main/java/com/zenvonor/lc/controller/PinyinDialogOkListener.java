/*
 * OK handler for the no-mistakes pinyin alert; the click does nothing beyond the dialog's own
 * dismissal.
 */
package com.zenvonor.lc.controller;

import android.content.DialogInterface;

class PinyinDialogOkListener implements DialogInterface.OnClickListener {

    final PinyinNoMistakeDialog owner;

    PinyinDialogOkListener(PinyinNoMistakeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
