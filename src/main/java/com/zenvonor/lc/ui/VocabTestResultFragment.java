/*
 * Shows vocabulary test results read from the fragment arguments. The words, wrong indexes and
 * user answers feed VocabResultAdapter, and the counts come from list sizes. The fragment also
 * hides the do_test menu item and logs timing on every pause.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.model.WordRecord;

import java.util.ArrayList;

public class VocabTestResultFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_common_test_result, container, false);
		
		// Needed so that onCreateOptionsMenu below gets called.
		setHasOptionsMenu(true);
		initViews();
		final ListView lv = rootView.findViewById(R.id.result_list);

		wrongIndexes = (ArrayList<Integer>) getArguments().getSerializable(
				"wrong indexs");
		ArrayList<WordRecord> results = (ArrayList<WordRecord>) getArguments()
				.getSerializable("result words");
		
		userAnswers = (ArrayList<String>)
				  getArguments().getSerializable("user answers");

		total = results.size();
		// E.g. 20 words with 3 wrong give 17 right and 3 wrong.
		rightCount = results.size()-wrongIndexes.size();
		wrongCount = wrongIndexes.size();

		updateCounts();

		lv.setAdapter(new VocabResultAdapter(this, getActivity(), results));
		
		initAd(rootView, getActivity());
		markStartTime();
		
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		MenuItem mi = menu.findItem(R.id.do_test);
		// The item may be absent from the menu, so null is checked first.
		if (mi != null) mi.setVisible(false);
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onStart() {

		super.onStart();
	}
	
	@Override
	public void onPause() {

		super.onPause();
		// Runs on each pause, so leaving the screen and returning logs again.
		logResult (getActivity(), "VocabTestResultFragment", "Test Timing - " + String.valueOf(total), "VocabTestResultFragment");
	}

	@Override
	public void onStop() {

		super.onStop();

	}
	
	
}
