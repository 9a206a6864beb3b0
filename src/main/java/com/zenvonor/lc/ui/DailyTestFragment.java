/*
 * Runs a daily listening test of five random dates, five weekdays and five times, with an empty
 * numbers block ahead of them. onCreateView binds the views, fills the arrays, sets total to 15
 * and shows the first date. ConfirmClickListener then grades each answer and calls the show
 * methods, which set expectedAnswer and switch which input is visible. Question index i is mapped
 * to a block by questionType, and to a slot by subtracting the lengths of the blocks before it.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.common.Constants;
import com.zenvonor.lc.pinyin.ChineseNumbers;
import com.zenvonor.lc.pinyin.TimeFormatter;

import java.util.ArrayList;

public class DailyTestFragment extends BaseFragment {

	/**
	 * Empty, so it adds nothing to total and every offset below subtracts 0 for it.
	 */
	final double[] numberValues = {};
	final int[][] dates = new int[5][2];
	final int[] weekdays = new int[5];
	final int[][] times = new int[5][2];;

	EditText answerEditText;
	Button confirmButton;
	
	EditText leftEditText;
	EditText rightEditText;
	Spinner weekSpinner;
	
	private LinearLayout answerContainer;
	private TextView leftUnitView;
	private TextView rightUnitView;
	
	/**
	 * Chinese text of the current correct answer, set by each show method.
	 */
	String expectedAnswer;
	ArrayList prompts;

	public DailyTestFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_daily_test, container, false);
		initViews();
		// Views must be bound before generateQuestions, which shows the first question through
		// them.
		bindViews(rootView);
		generateQuestions();
		updateCounts();
		
        final ArrayAdapter adapter = new ArrayAdapter (getActivity(), android.R.layout.simple_spinner_item, Constants.WEEKDAYS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weekSpinner.setAdapter(adapter);
		
		ImageButton playButton = rootView.findViewById(R.id.play_btn);
		playButton.setOnClickListener(new DailyTestPlayClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		initAd(rootView, getActivity());
		markStartTime();
		
		return rootView;
	}
	
	private void generateQuestions () {
		prompts = new ArrayList();
		
		for (int i=0; i<5; i++ ) {
			// Math.random()*100 lies in [0, 100), so the month is 1 to 12. E.g. 0.473 gives 47.3 %
			// 12 = 11.3, plus 1 is 12.3, which casts to 12. Days run 1 to 28, weekdays 0 to 6,
			// hours 1 to 12 and minutes 1 to 59.
			dates[i][0] = (int)((Math.random()*100 % 12)+1);
			dates[i][1] = (int)((Math.random()*100 % 28)+1);
			weekdays[i] = (int)(Math.random()*100 % 7);
			times[i][0] = (int)((Math.random()*100 % 12)+1);;
			times[i][1] = (int)((Math.random()*100 % 59)+1);;
		}
		
		userAnswers = new ArrayList ();
		// 0 + 5 + 5 + 5 = 15 questions.
		total = numberValues.length + dates.length + weekdays.length + times.length;
		// Uses currentIndex directly as a date slot, so currentIndex must be 0 to 4 here.
		showDateQuestion();
		prompts.add(expectedAnswer);
	}
	
	final void showNumberQuestion () {
		expectedAnswer = normalizeNumber(String.valueOf(numberValues[currentIndex]));
		answerEditText.setText("");
	}
	
	final void showDateQuestion () {
		int month = dates[currentIndex-numberValues.length][0];
		int day = dates[currentIndex-numberValues.length][1];
		
		expectedAnswer = ChineseNumbers.toChineseNumber(String.valueOf (month)) + "月" +
						 ChineseNumbers.toChineseNumber(String.valueOf (day)) + "日";
		
		// Date, weekday and time questions come in that order, so each show method switches away
		// from the input the previous block used.
		answerEditText.setVisibility(View.INVISIBLE);
		answerContainer.setVisibility(View.VISIBLE);
		leftUnitView.setText("月");
		rightUnitView.setText("日");
		leftEditText.setText("");
		rightEditText.setText("");
	}
	
	final void showWeekQuestion () {
		answerContainer.setVisibility(View.INVISIBLE);
		weekSpinner.setVisibility(View.VISIBLE);
		
		expectedAnswer = Constants.WEEKDAYS [weekdays[currentIndex-(numberValues.length+dates.length)]];
		// Resets the spinner to its first entry for each weekday question.
		weekSpinner.setSelection(0, true);
	}
	
	final void showTimeQuestion () {
		
		int index = currentIndex-(numberValues.length+dates.length+weekdays.length);
		expectedAnswer = TimeFormatter.formatTimeChinese (times[index][0], times[index][1]);
		
		weekSpinner.setVisibility(View.INVISIBLE);
		answerContainer.setVisibility(View.VISIBLE);
		
		leftUnitView.setText("点");
		rightUnitView.setText("分");

		leftEditText.setText("");
		rightEditText.setText("");
	}
	
	private String normalizeNumber (String str) {
		// Keeps only the first nine characters before parsing, e.g. "3.14159265" becomes
		// "3.1415926".
		if (str.length() > 9)
		{
			str = str.substring(0, 9);
		}
		
		double d;
		
		if (str.endsWith("."))
		{
			d = Double.valueOf(str.substring(0, expectedAnswer.length()-2));
		} else {
			d = Double.valueOf(str);
		}
				
		return String.valueOf(d);
	}
	
	private void bindViews (View rootView) {

		answerEditText = rootView.findViewById(R.id.answer_edit_text);

		answerContainer = rootView.findViewById(R.id.answer_container);
		leftEditText = rootView.findViewById(R.id.left_edit_text);
		rightEditText = rootView.findViewById (R.id.right_edit_text);
		leftUnitView = rootView.findViewById(R.id.left_text_view);
		rightUnitView = rootView.findViewById(R.id.right_text_view);
		weekSpinner = rootView.findViewById(R.id.week_spinner);
		confirmButton = rootView.findViewById(R.id.confirm_btn);
	}
	
	// Maps a question index to its type: 0 number, 1 date, 2 weekday, 3 time, 4 past the last question
	public static int questionType (int currentIndex) {
		
		// The bounds 5, 10 and 15 match the three five-slot arrays, e.g. index 12 gives 3.
		if (currentIndex < 0) return 0;
		
		if (currentIndex < 5) return 1;
		
		if (currentIndex < 10) return 2;
		
		if (currentIndex < 15 ) return 3;
		
		return 4;
	}
	
	int parseIntOrZero (String str) {
		// Blank or null text gives 0. Other text goes to Integer.valueOf, which throws
		// NumberFormatException unless the text is a plain integer.
		if (str == null || str.trim().isEmpty()) return 0;
		return Integer.valueOf(str);
	}
}
