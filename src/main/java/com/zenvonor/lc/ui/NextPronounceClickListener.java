/*
 * Grades the current pronunciation-test answer when Next is pressed and moves the test on. It
 * reads the fragment's input and compares it with the current syllable. It then updates the right
 * or wrong count, the answer list and the wrong indexes, and keeps the mistake table in the
 * "mistake" database in step: a right answer removes the syllable's test_type 1 row and a wrong
 * one inserts it. After the last question it logs the timing and hands the full syllable list, the
 * wrong indexes and the answers to the fragment's listener.
 */
package com.zenvonor.lc.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.VocabDatabase;
import com.zenvonor.lc.model.PinyinSyllable;

import java.util.ArrayList;
import java.util.Arrays;

class NextPronounceClickListener implements View.OnClickListener {
	final PinyinPronounceTestFragment fragment;

	NextPronounceClickListener(PinyinPronounceTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This blocks further taps while grading. The button is only re-enabled inside the branch
		// below, so once the test is over it stays unclickable.
		v.setClickable(false);
		if (fragment.currentIndex < fragment.total) {
			PinyinSyllable curPinyin = fragment.pinyinList[fragment.currentIndex];
			String answer = fragment.input.getText().toString();
			InputMethodManager imm = (InputMethodManager) fragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when some view holds focus, since the window token comes
			// from that view.
			if (fragment.getActivity().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			Boolean ambiguityCheck = false;
			// The syllable text is kept before it may be replaced below, so the database row uses
			// the plain text.
			String answerText = curPinyin.getText();
			String key = null;
			// The patterns must match the whole string, so only the single-letter syllables y or i
			// (and w or u below) take this path. Their stored text becomes "y/i" or "w/u", which
			// the result list will show, and either letter counts as right; for example, syllable
			// "i" with answer "y" is graded right.
			if (curPinyin.getText().matches("[yi]")) {
				key = "y/i";
				curPinyin.setText(key);
				ambiguityCheck = answer.matches("[yi]");
			} else if (curPinyin.getText().matches("[wu]")) {
				key = "w/u";
				curPinyin.setText(key);
				ambiguityCheck = answer.matches("[wu]");
			} else if (answer.contains("v")) {
				answer = answer.replaceAll("v", "ü");
			}
			// The answer is recorded after the v replacement, so the stored answer is the graded
			// form.
			fragment.userAnswers.add(answer);
			if (curPinyin.getText().equals(answer) || ambiguityCheck) {
				fragment.rightCount++;
				VocabDatabase db = new VocabDatabase(fragment.getActivity(), "mistake");
				db.open();
				db.execSql("DELETE FROM " + "mistake_pinyin" + " WHERE "
						+ "test_type" + "=" + "1" + " AND " + "pinyin" + "='"
						+ answerText + "';");
				db.close();
			} else {
				fragment.wrongCount++;
				VocabDatabase db = new VocabDatabase(fragment.getActivity(), "mistake");
				db.open();
				StringBuilder sb = new StringBuilder();
				sb.append("INSERT OR IGNORE INTO ");
				sb.append("mistake_pinyin");
				sb.append(" (");
				sb.append("test_type");
				sb.append(",");
				sb.append("pinyin");
				sb.append(") VALUES (");
				sb.append("1");
				sb.append(",'");
				sb.append(answerText);
				sb.append("');");
				db.execSql(sb.toString());
				fragment.wrongIndexes.add(fragment.currentIndex);
				db.close();
			}

			fragment.currentIndex++;
			// With a total of 10, answering question 9 moves the index to 9 and relabels the
			// button, so the last question is answered under the completed label.
			if (fragment.currentIndex == fragment.total - 1) {
				((Button) v).setText(fragment.getResources().getString(R.string.common_completed));
			}
			if (fragment.currentIndex >= fragment.total) {
				fragment.logResult(fragment.getActivity(), "PinyinPronounceTestFragment",
						"Test Timing - " + fragment.total,
						"PinyinPronounceTestFragment");
				ArrayList testResults = new ArrayList(
						Arrays.asList(fragment.pinyinList));
				fragment.listener.onResultsReady(testResults,
						fragment.wrongIndexes, fragment.userAnswers);
			} else {
				// Only the last answer skips clearInput, so the shown counts are not refreshed
				// here after it.
				fragment.clearInput();
			}
			v.setClickable(true);
		}
	}
}
