/*
 * Handles a page choice within one HSK level. Page 0 starts a random test over the "hsk" table,
 * limited to that level, in the second container. Any other page opens a word-list query for that
 * level in the first container. It reaches the activity through its HskListListener, and the
 * PageTestResultListener it creates reaches the activity through this listener in turn.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.LevelLessonListener;
import com.zenvonor.lc.ui.VocabQueryFragment;
import com.zenvonor.lc.ui.VocabTestFragment;

class HskLevelLessonListener implements LevelLessonListener{
	final HskListListener levelListener;
	
	HskLevelLessonListener(HskListListener l){levelListener=l;}
	
	@Override
	public void onLessonSelected(int pageIndex,int level) {
		if (pageIndex == 0) {
			PageTestResultListener listen = new PageTestResultListener(this);
			levelListener.activity.testFragment = new VocabTestFragment();
			Bundle test = new Bundle();
			test.putString("table", "hsk");
			test.putBoolean("random", true);
			test.putInt("level", level);
			levelListener.activity.testFragment.setArguments(test);
			levelListener.activity.testFragment.setListener(listen);
			FragmentTransactions.replaceFragment(levelListener.activity.getSupportFragmentManager(), R.id.second_content_frame, levelListener.activity.testFragment, true);
			levelListener.activity.secondContainer.setVisibility(View.VISIBLE);
			levelListener.activity.firstContainer.setVisibility(View.GONE);
			levelListener.activity.invalidateOptionsMenu();
		}else{
			levelListener.activity.wordListFragment = new VocabQueryFragment();
			Bundle args = new Bundle();
			args.putInt("type", 1);
			args.putInt("level", level);
			// Page 0 is the test, so pages shift down by one; for example, pageIndex 1 queries
			// page 0 of the level.
			args.putInt("page index", pageIndex-1);
			levelListener.activity.wordListFragment.setArguments(args);
			// The list path goes through a transaction and the back stack, while the test path
			// uses the manager overload and swaps container visibility instead.
			FragmentTransactions.replaceFragment(levelListener.activity.getSupportFragmentManager().beginTransaction(),
					R.id.first_content_frame, levelListener.activity.wordListFragment, true).addToBackStack(null).commit();

			levelListener.activity.invalidateOptionsMenu();
		}
	}

}
