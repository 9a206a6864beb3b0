/*
 * When its callback fires, shows an alert on the vocabulary test activity built from the
 * no-mistake vocabulary message, with a single OK button that only closes it.
 */
package com.zenvonor.lc.controller;

import android.app.AlertDialog;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ui.OnMistakeTestListener;

class VocabNoMistakeDialog implements OnMistakeTestListener {

    final VocabTestActivity activity;

    VocabNoMistakeDialog(VocabTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMistakeTest() {
        new AlertDialog.Builder(activity).setTitle(R.string.alert)
                .setMessage(R.string.activity_vocab_no_mistake_vocab_dialog)
                .setPositiveButton(activity.getString(R.string.common_ok), new VocabDialogOkListener(this))
                .create().show();
    }
}
