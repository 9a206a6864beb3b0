/*
 * Plays a simple-list row's word when its speaker button is tapped, splitting the word on spaces
 * into the parts passed to AudioPlayer.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.model.WordRecord;

class WordPronounceListener implements View.OnClickListener {
    final VocabSimpleAdapter adapter;
    final WordRecord vocab;

    WordPronounceListener(VocabSimpleAdapter adapter, WordRecord vocab) {
        super();
        this.adapter = adapter;
        this.vocab = vocab;
    }

    public void onClick(View p1) {
        String vocabVoiceText = vocab.getWord();
        // No blank check is made here, so an empty word passes a one-element array holding "" to
        // the player.
        String[] arr = vocabVoiceText.split(" ");
        AudioPlayer ap = new AudioPlayer();
        ap.loadAndPlay(arr, adapter.fragment.getActivity());
    }

}
