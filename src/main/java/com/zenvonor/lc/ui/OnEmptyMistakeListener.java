package com.zenvonor.lc.ui;

/**
 * OnEmptyMistakeListener
 *
 *
 * Interface for interaction between Fragment and Activity
 */
public interface OnEmptyMistakeListener {

    /**
     * Called when a mistake test is chosen while its count is zero.
     */
    public void onEmptyMistakes();
}
