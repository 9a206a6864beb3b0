package com.zenvonor.lc.ui;

/**
 * Notify the caller that the favorited vocab is changed, so that the UI could be notified
 */
public interface FavoriteChangeListener {
    /**
     * Called after every star toggle, add or remove, once the database write has finished.
     */
    void onFavoriteChanged();
}
