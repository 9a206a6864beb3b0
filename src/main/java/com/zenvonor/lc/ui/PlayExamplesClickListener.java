/*
 * Plays one example row's syllables. On a tap it collects sound items for the row's syllable array
 * through PinyinUtils and hands them, as a String array, to a new AudioPlayer on the detail page's
 * activity.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.core.PinyinUtils;
import com.zenvonor.lc.model.PinyinSyllable;

import java.util.ArrayList;

class PlayExamplesClickListener implements View.OnClickListener {

	final PinyinExampleAdapter adapter;
	private PinyinSyllable[] pinyinArray;

	PlayExamplesClickListener(PinyinExampleAdapter adapter, PinyinSyllable[] p) {
		this.adapter = adapter;
		pinyinArray = p;
	}

	@Override
	public void onClick(View v) {
		ArrayList soundItems = PinyinUtils.collectPinyinHints(pinyinArray, true,
				true);
		AudioPlayer player = new AudioPlayer();
		player.loadAndPlay((String[]) soundItems.toArray(new String[soundItems
				.size()]), adapter.fragment.getActivity());
	}
}
