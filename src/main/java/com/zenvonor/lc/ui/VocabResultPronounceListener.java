/*
 * Plays the bound word's getWord text through a new AudioPlayer, split on spaces, and does nothing
 * when that text is blank.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.model.WordRecord;

class VocabResultPronounceListener implements View.OnClickListener {

	final VocabResultAdapter adapter;
	final WordRecord word;

	VocabResultPronounceListener(VocabResultAdapter adapter, WordRecord word) {
		this.adapter = adapter;
		this.word = word;
	}

	@Override
	public void onClick(View v) {
		// Because of the trim, text made only of spaces is skipped as well.
		if (!"".equals(word.getWord().trim())) {
			AudioPlayer p = new AudioPlayer();
			p.loadAndPlay(word.getWord().split(" "), adapter.fragment.getActivity());
		}
	}
};
