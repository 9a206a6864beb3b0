/*
 * Plays a favourites-list row's word when its speaker button is tapped. The click handler keeps
 * the row's record and the adapter, and the adapter supplies the activity.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.model.WordRecord;

class FavoritePronounceListener implements View.OnClickListener {
    final WordRecord vocab;
    final FavoriteVocabAdapter adapter;

    FavoritePronounceListener(FavoriteVocabAdapter adapter, WordRecord vocab) {
        super();
        this.adapter = adapter;
        this.vocab = vocab;
    }


    public void onClick(View v) {
        String vocabVoiceText = vocab.getWord();
        // A blank or all-space word is skipped. Otherwise the space-separated parts, such as "nǐ
        // hǎo" giving two, are passed to the player in order.
        if (!"".equals(vocabVoiceText.trim())) {
            String[] arr = vocabVoiceText.split(" ");
            new AudioPlayer().loadAndPlay(arr, adapter.fragment.getActivity());
        }
    }
}
