package com.zenvonor.lc.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the pronounce test's answer box. The answer is read and scored only when Next is
 * pressed (NextPronounceClickListener), so typing changes nothing else.
 */
class PronounceTextWatcher implements TextWatcher {

    final PinyinPronounceTestFragment fragment;

    PronounceTextWatcher(PinyinPronounceTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
