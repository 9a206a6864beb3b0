/*
 * Delivers the results of a per-level HSK test started from page 0. It walks from the
 * HskLevelLessonListener that created it to that listener's HskListListener and then to the
 * activity.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.VocabTestResultFragment;

import java.util.ArrayList;

class PageTestResultListener implements TestResultCallback{
	final HskLevelLessonListener pageListener;
	
	PageTestResultListener(HskLevelLessonListener l){pageListener=l;}
	
	@Override
	public void onResultsReady(ArrayList results,
			ArrayList wrongIndexs, ArrayList userAnswers) {
		// The result fragment goes into the second container, the same frame the test fragment was
		// placed in.
		pageListener.levelListener.activity.detailFragment = new VocabTestResultFragment();
		Bundle b = new Bundle();
		b.putSerializable("wrong indexs", wrongIndexs);
		b.putSerializable("result words", results);
		b.putSerializable("user answers", userAnswers);
		pageListener.levelListener.activity.detailFragment.setArguments(b);
		FragmentTransactions.replaceFragment(pageListener.levelListener.activity.getSupportFragmentManager(),
				R.id.second_content_frame, pageListener.levelListener.activity.detailFragment, true);
		
	}

}
