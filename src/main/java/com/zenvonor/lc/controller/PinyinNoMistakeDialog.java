/*
 * When its callback fires, shows an alert on the pinyin test activity built from the no-mistake
 * pinyin message, with a single OK button that only closes it.
 */
package com.zenvonor.lc.controller;

import android.app.AlertDialog;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ui.OnEmptyMistakeListener;

class PinyinNoMistakeDialog implements OnEmptyMistakeListener {

    final PinyinTestActivity activity;

    PinyinNoMistakeDialog(PinyinTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmptyMistakes() {
        new AlertDialog.Builder(activity).setTitle(R.string.alert)
                .setMessage(R.string.activity_fifty_sound_no_mistake_pinyin_dialog)
                .setPositiveButton(activity.getString(R.string.common_ok), new PinyinDialogOkListener(this))
                .create().show();
    }
}
