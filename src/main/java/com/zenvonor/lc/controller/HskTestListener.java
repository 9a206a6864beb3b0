/*
 * Builds a VocabTestResultFragment from a finished HSK test's results, wrong indexes and user
 * answers, and keeps it in the activity's detailFragment field. It replaces the second container
 * with it, holding the activity directly rather than through a lesson listener.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.VocabTestResultFragment;

import java.util.ArrayList;

class HskTestListener implements TestResultCallback{
	final HSKActivity activity;
	
	HskTestListener(HSKActivity a){activity=a;}
	
	@Override
	public void onResultsReady(ArrayList results,
			ArrayList wrongIndexs, ArrayList userAnswers) {
		activity.detailFragment = new VocabTestResultFragment();
		Bundle b = new Bundle();
		b.putSerializable("wrong indexs", wrongIndexs);
		b.putSerializable("result words", results);
		b.putSerializable("user answers", userAnswers);
		activity.detailFragment.setArguments(b);
		FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), R.id.second_content_frame,
				activity.detailFragment,true);
		
	}

}
