/*
 * Plays the pronunciation of the word the test fragment is currently showing.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;

class CurrentVocabPronounceListener implements View.OnClickListener {
    final VocabTestFragment owner;

    CurrentVocabPronounceListener(VocabTestFragment owner) {
        super();
        this.owner = owner;
    }


    public void onClick(View v) {
        // vocabItems and currentIndex are read at click time, so the sound follows the current
        // question. For example, "xīng qī tiān" splits into three syllables for the player.
        String word = owner.vocabItems.get(owner.currentIndex).getWord().trim();
        new AudioPlayer().loadAndPlay(word.split(" "), owner.getActivity());
    }
}
