/*
 * Shows the outcome of a daily test. The three result lists go as serializable arguments into a
 * new DailyTestResultFragment, held in the activity's resultFragment field. That fragment replaces
 * the single content_frame rather than a second container.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.DailyTestResultFragment;

import java.util.ArrayList;

class DailyTestListener implements TestResultCallback{
	final DailyTestActivity activity;
	
	DailyTestListener(DailyTestActivity a){activity=a;}
	
	@Override
	public void onResultsReady(ArrayList results,
			ArrayList wrongIndexs, ArrayList userAnswers) {
		activity.resultFragment = new DailyTestResultFragment();
		Bundle b = new Bundle();
		b.putSerializable("wrong indexs", wrongIndexs);
		b.putSerializable("result words", results);
		b.putSerializable("user answers", userAnswers);
		activity.resultFragment.setArguments(b);
		FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(),
				R.id.content_frame,
				activity.resultFragment, true);
		
	}

}
