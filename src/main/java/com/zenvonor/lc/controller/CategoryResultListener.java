/*
 * Shows the results of a category test in a new VocabTestResultFragment that replaces the second
 * container. It reaches the activity through the CategoryListListener that created it.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.VocabTestResultFragment;

import java.util.ArrayList;

class CategoryResultListener implements TestResultCallback{
	final CategoryListListener categoryListener;
	
	CategoryResultListener(CategoryListListener l){categoryListener=l;}

	@Override
	public void onResultsReady(ArrayList results,
			ArrayList wrongIndexs, ArrayList userAnswers) {
		categoryListener.activity.detailFragment = new VocabTestResultFragment();
		Bundle b = new Bundle();
		// These key strings, including the spelling "wrong indexs", are the same ones every result
		// listener here uses.
		b.putSerializable("wrong indexs", wrongIndexs);
		b.putSerializable("result words", results);
		b.putSerializable("user answers", userAnswers);
		categoryListener.activity.detailFragment.setArguments(b);
		FragmentTransactions.replaceFragment(categoryListener.activity.getSupportFragmentManager(),
				R.id.second_content_frame, categoryListener.activity.detailFragment, true);
	}

}
