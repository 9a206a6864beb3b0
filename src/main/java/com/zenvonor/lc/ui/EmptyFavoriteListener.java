package com.zenvonor.lc.ui;

/**
 * Let the caller know the favorite list is empty, so it can keep track of it
 */
public interface EmptyFavoriteListener {
    /**
     * Called while the favorites view is created, right after the empty-list dialog is shown.
     */
    void onEmptyFavorites();
}
