/*
 * Continues sequential playback: when a clip ends, it releases that MediaPlayer and asks the
 * owning AudioPlayer to play the next item, stopping after the last one.
 */
package com.zenvonor.lc.core;

import android.media.MediaPlayer;

import com.zenvonor.lc.model.WordPair;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer owner;
    final int index;
    final WordPair[] items;
    PlaybackCompletionListener(AudioPlayer owner, int index,
                               WordPair[] items) {
        this.owner = owner;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        // With three items, the completions at index 0 and 1 start the next clip, and the one at
        // index 2 ends the chain.
        if (index < items.length - 1) {
            owner.playFrom(items, index + 1);
        }
    }
}
