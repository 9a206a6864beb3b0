/*
 * Passes the tapped row and the fragment's level, which populateHskList stores, to the level
 * lesson callback. Row 0 is the random test.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

class HskItemClickListener implements AdapterView.OnItemClickListener {

    final HskListFragment fragment;

    HskItemClickListener(HskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.lessonListener.onLessonSelected(position, fragment.level);
    }
}
