/*
 * Plays a result row's syllable when its button is tapped. It passes the syllable's variants to
 * AudioPlayer when they are not null; otherwise it passes a one-element array holding the display
 * text.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.model.PinyinSyllable;

class ResultPronounceClickListener implements View.OnClickListener {
  final TestResultAdapter adapter;
  final PinyinSyllable word;

  ResultPronounceClickListener(TestResultAdapter testResultAdapter, PinyinSyllable word) {
    this.adapter = testResultAdapter;
    this.word = word;
  }
  @Override
  public void onClick(View v) {
    AudioPlayer audioPlayer = new AudioPlayer();
    if(word.getVariants() != null) {
      audioPlayer.loadAndPlay(word.getVariants(), adapter.fragment.getActivity());
    } else {
      audioPlayer.loadAndPlay(new String[]{word.toDisplayText()}, adapter.fragment.getActivity());
    }
  }
}
