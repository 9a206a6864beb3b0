package com.zenvonor.lc.ui;

/**
 * OnFragmentInteractionListener
 * <p/>
 * <p/>
 * Interface for interaction between Fragment and Activity
 */
public interface PinyinTableListener {
    /**
     * line is the column index from the cell's "p_" tag, and tag carries the cell text.
     */
    public void onPinyinSelected(int line, String tag);
}
