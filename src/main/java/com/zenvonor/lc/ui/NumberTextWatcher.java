/*
 * Keeps the numbers screen in step with typing. After every change it converts the whole input
 * text to Chinese characters and to pinyin and writes both into the fragment's two views.
 */
package com.zenvonor.lc.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvonor.lc.pinyin.ChineseNumbers;

class NumberTextWatcher implements TextWatcher {

    final NumbersFragment fragment;

    NumberTextWatcher(NumbersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.hanziView.setText(ChineseNumbers.toChineseNumber(s.toString()));
        fragment.pinyinView.setText(ChineseNumbers.toPinyinNumber(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
