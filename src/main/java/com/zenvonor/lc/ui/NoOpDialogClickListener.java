/*
 * Click handler for the empty-favourites dialog's OK button. It does nothing itself, since an
 * AlertDialog button already dismisses the dialog.
 */
package com.zenvonor.lc.ui;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final VocabQueryFragment fragment;

    NoOpDialogClickListener(VocabQueryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(DialogInterface p1, int p2) {
        // nothing to do
    }
}
