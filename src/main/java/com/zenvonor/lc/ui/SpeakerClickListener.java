/*
 * Plays the pinyin currently shown on the numbers screen when the speaker button is tapped, one
 * audio name per space-separated syllable.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;

class SpeakerClickListener implements View.OnClickListener {

    final NumbersFragment fragment;

    SpeakerClickListener(NumbersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing plays if the view is missing or its text is null or empty, so a click before the
        // view exists does nothing.
        if (fragment.pinyinView != null && fragment.pinyinView.getText() != null
                && fragment.pinyinView.getText().length() > 0) {
            String pinyins = fragment.pinyinView.getText().toString();
            AudioPlayer player = new AudioPlayer();
            // Each space-separated pinyin is one audio name. Empty text plays nothing.
            String[] audioArrays = pinyins.split(" ");
            player.loadAndPlay(audioArrays, fragment.getActivity());
        }
    }
}
