/*
 * Grades the current daily-test question from the visible inputs and updates the fragment's counts
 * and lists. It then shows the next question, or after the last one hides the keyboard, logs
 * timing and hands prompts, wrong indexes and answers to the results listener. All state lives in
 * DailyTestFragment and is changed in place, so grading must read currentIndex before it is
 * increased.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvonor.lc.R;
import com.zenvonor.lc.common.Constants;

class ConfirmClickListener implements View.OnClickListener {
	
	final DailyTestFragment fragment;
	
	ConfirmClickListener (DailyTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		String answer;

		// No more questions after this one
		if (DailyTestFragment.questionType(fragment.currentIndex+1) > 3) {
			fragment.confirmButton.setClickable(Boolean.FALSE);
		}
	
		switch (DailyTestFragment.questionType(fragment.currentIndex)) {
		case 0:

			answer = fragment.answerEditText.getText().toString().trim();

			fragment.userAnswers.add(answer);
			
			if (fragment.expectedAnswer.equalsIgnoreCase(answer)) {
				fragment.rightCount++;
			} else {
				fragment.wrongCount++;
				fragment.wrongIndexes.add(fragment.currentIndex);
			}

			break;
		case 1: {
			
			// Blank fields count as 0, so an empty field never matches a generated month or day,
			// which both start at 1.
			int month = fragment.parseIntOrZero(fragment.leftEditText.getText().toString()); 
			int day = fragment.parseIntOrZero (fragment.rightEditText.getText().toString());
			
			// Answers are stored as digits with 月 and 日, e.g. "3月14日"; the result screen splits on
			// these characters.
			fragment.userAnswers.add(String.valueOf(month)+"月"+String.valueOf(day)+"日");
			
			if (month==fragment.dates[fragment.currentIndex-fragment.numberValues.length][0] &&
					day==fragment.dates[fragment.currentIndex-fragment.numberValues.length][1]) {
				fragment.rightCount++;
			} else {
				fragment.wrongCount++;
				fragment.wrongIndexes.add(fragment.currentIndex);
			}

			break;
		}
		case 2: {
			
			int week = fragment.weekSpinner.getSelectedItemPosition();
			fragment.userAnswers.add(Constants.WEEKDAYS[week]);
			
			// The offset skips the number and date blocks, e.g. index 7 minus 5 gives weekday slot
			// 2. The spinner position is then compared with the stored value, which runs 0 to 6.
			if (week==fragment.weekdays[fragment.currentIndex-(fragment.numberValues.length+fragment.dates.length)]) {
				fragment.rightCount++;
			} else {
				fragment.wrongCount++;
				fragment.wrongIndexes.add(fragment.currentIndex);
			}
			
			break;
		}
		case 3: {
			
			int hour = fragment.parseIntOrZero (fragment.leftEditText.getText().toString());
			int min = fragment.parseIntOrZero (fragment.rightEditText.getText().toString());
			fragment.userAnswers.add(String.valueOf (hour) + "点" + String.valueOf(min) + "分");
			
			int i = fragment.currentIndex-(fragment.numberValues.length+fragment.dates.length+fragment.weekdays.length);
			
			if (hour == fragment.times[i][0] && min==fragment.times[i][1]) {
				fragment.rightCount++;
			} else {
				fragment.wrongCount++;
				fragment.wrongIndexes.add(fragment.currentIndex);
			}
			
			break;
		}
		case 4: {
			
			break;
		}
		
		}
		
		fragment.updateCounts();
		fragment.expectedAnswer = "";
		fragment.currentIndex++;

		// The index has already moved past the graded question, so a value of 15 here means all 15
		// questions are done.
		if (fragment.currentIndex >= fragment.total) {
			InputMethodManager imm = (InputMethodManager) fragment
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(fragment.answerEditText.getWindowToken(), 0);
			
			fragment. logResult (fragment.getActivity(), "DailyTestFragment", "Test Timing - " + String.valueOf(fragment.total), "DailyTestFragment");

			fragment.listener.onResultsReady(fragment.prompts, fragment.wrongIndexes, fragment.userAnswers);
			
		} else {
			if (fragment.currentIndex == fragment.total-1) fragment.confirmButton.setText(R.string.common_confirm);
			
			switch (DailyTestFragment.questionType(fragment.currentIndex)) {
			case 0:
				fragment.showNumberQuestion();
				break;
			case 1:
				fragment.showDateQuestion();
				break;
			case 2:
				fragment.showWeekQuestion();
				break;
			case 3:
				fragment.showTimeQuestion();
				break;
			case 4:
				break;
			}
			
			// Each shown question's expected answer is added to prompts, which keeps prompts
			// aligned with question indexes.
			fragment.prompts.add(fragment.expectedAnswer);
		}
	}
};
