/*
 * Sends a tap on the last row to the mistake-test callback when mistakeCount is zero. Every other
 * tap goes to the category callback with its position, including a tap on the last row with a
 * nonzero count (e.g. position 7 with three mistakes).
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

class CategoryListItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryListFragment fragment;

    CategoryListItemClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position == fragment.categories.length - 1 && fragment.mistakeCount == 0) {
            fragment.mistakeTestListener.onMistakeTest();
        } else {
            fragment.categoryListener.onCategorySelected(position);
        }
    }
}
