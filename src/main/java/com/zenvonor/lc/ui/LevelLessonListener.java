package com.zenvonor.lc.ui;

/**
 * A callback to notify the activity a level and its lesson has been selected.
 */
public interface LevelLessonListener {

    /**
     * position 0 is the random-test row, and later rows are lesson pages.
     */
    void onLessonSelected(int position, int level);
}
