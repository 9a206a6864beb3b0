/*
 * Passes the tapped row position, random row 0 included, to the list fragment's category callback;
 * that callback must be set before taps.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final HskListFragment fragment;

    CategoryItemClickListener(HskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.categoryListener.onLessonSelected(position);
    }
}
