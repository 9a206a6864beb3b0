/*
 * Plays the spell test's current syllable when the play button is tapped, passing its display text
 * to AudioPlayer as a one-element array.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;

class PronounceClickListener implements View.OnClickListener {
    final PinyinSpellTestFragment fragment;

    PronounceClickListener(PinyinSpellTestFragment pinyinSpellTestFragment) {
        this.fragment = pinyinSpellTestFragment;
    }

    @Override
    public void onClick(View v) {
        // The bound check stops a tap after the last question from indexing past pinyinWords.
        if (fragment.currentIndex < fragment.pinyinWords.length) {
            String pinyinCode[] = new String[1];
            pinyinCode[0] = fragment.pinyinWords[fragment.currentIndex].toDisplayText();
            AudioPlayer audioPlayer = new AudioPlayer();
            audioPlayer.loadAndPlay(pinyinCode, fragment.getActivity());
        }
    }
}
