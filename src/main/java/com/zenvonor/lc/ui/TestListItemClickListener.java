/*
 * Routes taps on the pinyin test list to the fragment's callbacks. Rows 0 and 2 start normal
 * pronounce and spell tests. Rows 1 and 3 start mistake tests, or call onEmptyMistakes when the
 * count the adapter last stored is zero. Other positions do nothing.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

/** ListView项目点击事件监听 */
class TestListItemClickListener implements AdapterView.OnItemClickListener {
final PinyinTestListFragment fragment;
	/**
	 * Instantiates a new item click listener.
	 *
	 * @param pinyinTestListFragment the pinyin test list fragment
	 */
	TestListItemClickListener(PinyinTestListFragment pinyinTestListFragment) { fragment = pinyinTestListFragment;
	}

	/*
		 * (non-Javadoc)
		 *
		 * @see
		 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
		 * .AdapterView, android.view.View, int, long)
		 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			fragment.testSelectListener.onTestSelected("normal", "pronounce");
			break;
		case 1:
			if (fragment.pronounceMistakeCount == 0) {
				fragment.mistakeListener.onEmptyMistakes();
			} else {

				fragment.testSelectListener.onTestSelected("mistake", "pronounce");

			}
			break;
		case 2:
				fragment.testSelectListener.onTestSelected("normal", "spell");
			break;

		case 3:
			// Row 3 mirrors row 1 but checks spellMistakeCount, the test_type=2 count.
			if (fragment.spellMistakeCount == 0) {
				fragment.mistakeListener.onEmptyMistakes();
			} else {
				fragment.testSelectListener.onTestSelected("mistake", "spell");
			}
			break;
		}
	}
}
