/*
 * Empties the test fragment's answer box each time it gains focus; losing focus leaves the typed
 * text in place.
 */
package com.zenvonor.lc.ui;

import android.view.View;

class ClearOnFocusListener implements View.OnFocusChangeListener {
	final PinyinPronounceTestFragment fragment;

	ClearOnFocusListener(PinyinPronounceTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.input.setText("");
		}
	}
}
