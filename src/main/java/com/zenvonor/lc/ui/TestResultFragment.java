/*
 * Shows the results of a finished pinyin test from three argument-bundle entries: the syllables,
 * the indexes of wrong answers and the user's answers in question order. The counts are derived
 * from list sizes, and TestResultAdapter reads wrongIndexes and userAnswers from this fragment to
 * color each row. Timing is logged when the fragment is destroyed.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.model.PinyinSyllable;

import java.util.ArrayList;

/**
 * 显示拼音测试的结果
 */
public class TestResultFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_common_test_result,
				container, false);
		
		initViews();

		ListView listView = rootView.findViewById(R.id.result_list);

		TextView totalView = rootView.findViewById(R.id.total);

		// These keys, including the spelling "wrong indexs", must match the ones the caller put
		// into the arguments.
		wrongIndexes = (ArrayList<Integer>) this.getArguments().getSerializable(
				"wrong indexs");

		final ArrayList<PinyinSyllable> words = (ArrayList<PinyinSyllable>) this
				.getArguments().getSerializable("result words");
		
		userAnswers = (ArrayList<String>) this.getArguments().getSerializable(
				"user answers");

		total = words.size();
		// Example: 10 words with 3 wrong indexes give a rightCount of 7 and a wrongCount of 3.
		rightCount = words.size() - wrongIndexes.size();
		wrongCount = wrongIndexes.size();
    
		updateCounts();

		totalView.setText(String.valueOf(words.size()));

		TestResultAdapter adapter = new TestResultAdapter(this, getActivity(), words);
				
		listView.setAdapter(adapter);
		
		initAd(rootView, getActivity());
		
		markStartTime();
		
		return rootView;
	}
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    logResult(getActivity(), "KanaTestResultFragment", "Test Timing - " + String.valueOf(total), "KanaTestResultFragment");
	}

	
}
