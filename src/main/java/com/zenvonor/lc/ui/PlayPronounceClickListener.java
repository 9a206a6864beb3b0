/*
 * Plays the sound of the test's current syllable. A syllable with its own variants plays them.
 * Otherwise its text is looked up in the final table, or in the initial table when the final table
 * lacks it, and that entry's variants are played.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.model.PinyinSyllable;
import com.zenvonor.lc.pinyin.PinyinTable;

import java.util.HashMap;

class PlayPronounceClickListener implements View.OnClickListener {

	final PinyinPronounceTestFragment fragment;

	PlayPronounceClickListener(PinyinPronounceTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Taps after the last question do nothing, because the index has moved past the list.
		if (fragment.currentIndex < fragment.pinyinList.length) {
			PinyinSyllable curPinyin = fragment.pinyinList[fragment.currentIndex];
			AudioPlayer player = new AudioPlayer();
			if (curPinyin.getVariants() != null) {
				player.loadAndPlay(curPinyin.getVariants(), fragment.getActivity());
			} else {
				HashMap finalMap = PinyinTable.finalMap();
				HashMap pinyinMap = finalMap.containsKey(curPinyin.getText()) ? finalMap
						: PinyinTable.initialMap();
				PinyinSyllable entry = (PinyinSyllable) pinyinMap.get(curPinyin
						.getText());
				player.loadAndPlay(entry.getVariants(), fragment.getActivity());
			}
		}
	}
}
