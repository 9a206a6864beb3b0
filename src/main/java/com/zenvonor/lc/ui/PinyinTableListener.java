package com.zenvonor.lc.ui;

/**
 * OnFragmentInteractionListener
 * <p/>
 * <p/>
 * Interface for interaction between Fragment and Activity
 */
public interface PinyinTableListener {
    /**
     * column is the column index from the cell's "p_" tag, and text carries the cell text.
     */
    public void onPinyinSelected(int column, String text);
}
