/*
 * Plays every sound variant of the detail page's current syllable, creating a new AudioPlayer for
 * each tap.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;

class PlayClickListener implements View.OnClickListener {
	final PinyinDetailFragment fragment;

	PlayClickListener(PinyinDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AudioPlayer player = new AudioPlayer();
		player.loadAndPlay(fragment.pinyin.getVariants(), fragment.getActivity());
	}
}
