/*
 * Shows daily-test results read from the fragment arguments: prompts, wrong indexes and user
 * answers. Date and time answers are rewritten with Chinese numerals into formattedAnswers, keyed
 * by question index. The right and wrong counts are derived from list sizes, and timing is logged
 * on each pause.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.pinyin.ChineseNumbers;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyTestResultFragment extends BaseFragment {

	HashMap formattedAnswers;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_common_test_result, container, false);
		
		initViews();
		
		final ListView lv = rootView.findViewById(R.id.result_list);

		// These keys must match the ones the sender used, spelling included.
		wrongIndexes = (ArrayList<Integer>) getArguments().getSerializable(
				"wrong indexs");
		ArrayList results = (ArrayList) getArguments()
				.getSerializable("result words");	
		userAnswers = (ArrayList<String>)
		  getArguments().getSerializable("user answers");
		
		formattedAnswers = new HashMap ();
		
		// Rewrites date and time answers with Chinese numerals
		for (int i=0; i<userAnswers.size(); i++) {
			// Relies on answers being stored in question order, so that answer i has the type
			// questionType(i) gives.
			String s = userAnswers.get(i);
			
			if (DailyTestFragment.questionType(i) == 1) {
				// E.g. "3月14日" splits into "3" and "14日", and dropping the last character leaves
				// "14".
				String[] strs = s.split("月");
				strs[0] = ChineseNumbers.toChineseNumber(strs[0]) + "月";
				strs[1] = ChineseNumbers.toChineseNumber(strs[1].substring(0, strs[1].length()-1)) + "日";
				formattedAnswers.put(i, strs [0]+ strs[1]);
			} else if (DailyTestFragment.questionType(i) == 3) {
				String[] strs = s.split("点");
				strs[0] = ChineseNumbers.toChineseNumber(strs[0]) + "点";
				strs[1] = ChineseNumbers.toChineseNumber(strs[1].substring(0, strs[1].length()-1)) + "分";
				formattedAnswers.put(i, strs [0]+ strs[1]);
			}
		}

		total = results.size();
		// E.g. 15 results with 4 wrong give 11 right.
		rightCount = results.size()-wrongIndexes.size();
		wrongCount = wrongIndexes.size();

		updateCounts();

		lv.setAdapter(new DailyResultAdapter(this, getActivity(), results));
		
		initAd(rootView, getActivity());
		markStartTime();
		
		return rootView;
	}
	
	@Override
	public void onPause() {

		super.onPause();
		logResult (getActivity(), "DailyTestResultFragment", "Test Timing - " + String.valueOf(total), "DailyTestResultFragment");
	}
	
	
}
