package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.model.WordRecord;

/**
 * Plays the item at the current test index, read at click time rather than when created.
 */
class CurrentVocabPronounceListener implements View.OnClickListener {
    final VocabTestFragment owner;

    CurrentVocabPronounceListener(VocabTestFragment owner) {
        super();
        this.owner = owner;
    }


    public void onClick(View p1) {
        WordRecord item2 = (WordRecord) owner.vocabItems.get(owner.currentIndex);
        // Trimming keeps a leading space from adding an empty first part to the split.
        String word = item2.getWord().trim();
        AudioPlayer ap = new AudioPlayer();
        ap.loadAndPlay(word.split(" "), owner.getActivity());
    }
}
