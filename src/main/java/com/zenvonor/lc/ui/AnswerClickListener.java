/*
 * Plays the spoken answer for one result row. The row's question type decides how the word is
 * turned into pinyin syllables separated by spaces. The phrase is then split on spaces and handed
 * to AudioPlayer along with the activity of the adapter's host fragment.
 */
package com.zenvonor.lc.ui;

import android.view.View;

import com.zenvonor.lc.core.AudioPlayer;
import com.zenvonor.lc.pinyin.ChineseNumbers;

class AnswerClickListener implements View.OnClickListener {
    final int position;
    final String word;
    final DailyResultAdapter adapter;

    AnswerClickListener(DailyResultAdapter adapter, int i, String word) {
        this.adapter = adapter;
        position = i;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        String phrase = "";

        switch (DailyTestFragment.questionType(position)) {
            case 0:
                phrase = "";
                break;
            case 1:
                // ChineseNumbers.toPinyin converts the whole word first. Any month or day
                // characters left in its result are then replaced with syllables, each followed by
                // a space so that split() separates them.
                phrase = ChineseNumbers.toPinyin(word)
                        .replace("月", "yuè ")
                        .replace("日", "rì ");
                break;
            case 2:
                if (word.equals("星期天")) {
                    phrase = "xīng qī tiān";
                } else {
                    // Only the last character is converted; the first two syllables are fixed.
                    phrase = "xīng qī " + ChineseNumbers.toPinyin(word.substring(word.length() - 1));
                }
                break;
            case 3:
                phrase = ChineseNumbers.toPinyin(word)
                        .replace("点", "di\u0103n ")
                        .replace("分", "fēn ");
        }

        new AudioPlayer().loadAndPlay(phrase.split(" "), adapter.host.getActivity());
    }
}
