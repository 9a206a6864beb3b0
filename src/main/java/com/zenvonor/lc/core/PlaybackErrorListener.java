package com.zenvonor.lc.core;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayer owner;
    PlaybackErrorListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer go on to call the completion listener, which releases
        // the player and plays the next item.
        return false;
    }
}
