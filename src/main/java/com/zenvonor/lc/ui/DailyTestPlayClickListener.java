/*
 * Speaks the current daily-test question. It builds the question's pinyin as space-separated
 * syllables, splits them on spaces and passes them to a new AudioPlayer. Slots are found with the
 * same block offsets the grading uses.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.pinyin.ChineseNumbers;
import com.zenvonor.lc.pinyin.TimeFormatter;

class DailyTestPlayClickListener implements View.OnClickListener {

	final DailyTestFragment fragment;

	DailyTestPlayClickListener(final DailyTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		String pinyin = "";
		
		switch (DailyTestFragment.questionType(fragment.currentIndex))
		{
			case 0:
			{
				pinyin = ChineseNumbers.toPinyinNumber(String.valueOf(fragment.numberValues[fragment.currentIndex]));
				break;
			}
			case 1:
			{
				int month = fragment.dates[fragment.currentIndex - fragment.numberValues.length][0];
				int day = fragment.dates[fragment.currentIndex - fragment.numberValues.length][1];
				pinyin = ChineseNumbers.toPinyinNumber (String.valueOf (month)) +
						"yuè " +
						ChineseNumbers.toPinyinNumber (String.valueOf (day)) + "rì";
				break;
			}
			case 2:
			{
				int index = fragment.currentIndex-(fragment.numberValues.length+fragment.dates.length);
				int weekday = fragment.weekdays[index];
				pinyin = "xīng qī ";
				// Stored weekdays run 0 to 6, and adding 1 gives the spoken number. E.g. 2 becomes
				// 3, which is read as xīng qī followed by the pinyin of 3.
				weekday++;
				// Sunday is read as tiān instead of a number
				if (weekday == 7) pinyin += "tiān";
				else pinyin += ChineseNumbers.toPinyinNumber(String.valueOf (weekday));
				
				break;
			}
			case 3:
			{
				int index = fragment.currentIndex-(fragment.numberValues.length+fragment.dates.length+fragment.weekdays.length);
				pinyin = TimeFormatter.spellTime(fragment.times[index][0], fragment.times[index][1]);
				
				break;
			}
		}
		
		// Past the last question pinyin stays empty, and "".split(" ") gives an array holding one
		// empty string.
		AudioPlayer p = new AudioPlayer();
		p.loadAndPlay(pinyin.split(" "), fragment.getActivity());
	}
}
