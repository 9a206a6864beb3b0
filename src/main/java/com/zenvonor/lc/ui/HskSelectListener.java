package com.zenvonor.lc.ui;

/**
 * Receives the 0-based row chosen in HskLevelListFragment, so 0 means HSK 1.
 */
public interface HskSelectListener {
    public void onSelect(int position);
}
