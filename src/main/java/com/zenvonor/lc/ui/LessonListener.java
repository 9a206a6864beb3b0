package com.zenvonor.lc.ui;

/**
 * A callback to notify a lesson has been selected.
 */
public interface LessonListener {

    /**
     * position 0 is the random-test row, and later rows are categories.
     */
    void onLessonSelected(int position);
}
