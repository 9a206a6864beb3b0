/*
 * Routes a row tap in the category screen. Row 0 starts a random test over the "category_vocab"
 * table in the second container, and any other row shows that category's word list in the first
 * container. The test reports back through a CategoryResultListener, which reaches the activity
 * through this listener's activity field.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.LessonListener;
import com.zenvonor.lc.ui.VocabQueryFragment;
import com.zenvonor.lc.ui.VocabTestFragment;

class CategoryListListener implements LessonListener{
	final CategoryActivity activity;
	
	CategoryListListener(CategoryActivity a){activity=a;}

	/** Opens a test for position 0, otherwise the word list of the selected category */
	@Override
	public void onLessonSelected(int position) {
		if (position == 0){
			CategoryResultListener listen = new CategoryResultListener(this);
			activity.testFragment = new VocabTestFragment();
			Bundle test = new Bundle();
			test.putString("table", "category_vocab");
			test.putBoolean("random", true);
			activity.testFragment.setArguments(test);
			activity.testFragment.setListener(listen);
			FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), R.id.second_content_frame, activity.testFragment, true);
			// Swaps which container is visible, then asks for the options menu to be rebuilt for
			// the test mode.
			activity.secondContainer.setVisibility(View.VISIBLE);
			activity.firstContainer.setVisibility(View.GONE);
			activity.invalidateOptionsMenu();
		}else{
			// Positions are shifted by one because row 0 is the test. For example, position 3
			// takes title entry 2 of vocabulary_category and queries page index 2.
			activity.getSupportActionBar().setTitle(activity.getResources().getStringArray(R.array.vocabulary_category)[position-1]);
			activity.wordListFragment = new VocabQueryFragment();
			Bundle args = new Bundle();
			args.putInt("type", 0);
			args.putInt("page index", (position-1));
			activity.wordListFragment.setArguments(args);
			// This path uses the same first container, tag "mVocabListFragment", and the
			// .addToBackStack(null).commit() chain on a fresh
			// getSupportFragmentManager().beginTransaction().
			FragmentTransactions.replaceFragment(activity.getSupportFragmentManager().beginTransaction(), R.id.first_content_frame, activity.wordListFragment, "mVocabListFragment", true).addToBackStack(null).commit();
			activity.invalidateOptionsMenu();
		}
	}
	
}
