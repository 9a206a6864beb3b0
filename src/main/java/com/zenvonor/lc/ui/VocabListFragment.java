/*
 * Builds a fixed list of everyday vocabulary from the "type" argument and shows it in a ListView
 * through VocabSimpleAdapter. Type 1 builds numbers, type 2 a daily tab chosen by "name", and type
 * 3 clock times. Every entry is generated in code with the ChineseNumbers and TimeFormatter
 * helpers, not read from a database. Each record's word field holds pinyin, its pinyin field holds
 * hanzi, and its meaning field holds the English or numeric form. The time from view creation
 * until detach is sent as an analytics timing.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.BaseFragment;
import com.zenvonor.lc.common.Constants;
import com.zenvonor.lc.core.Analytics;
import com.zenvonor.lc.model.WordRecord;
import com.zenvonor.lc.pinyin.ChineseNumbers;
import com.zenvonor.lc.pinyin.TimeFormatter;

import java.util.ArrayList;

public class VocabListFragment extends BaseFragment {

    private View rootView;
    private ArrayList vocabList;
    private int type;
    private long startTime;

    /**
     * Builds one record per entry of Constants.NUMBERS, in array order. The hanzi and pinyin forms
     * both come from the same number string.
     */
    private ArrayList loadNumberVocab() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < Constants.NUMBERS.length; i++) {
            final WordRecord item = new WordRecord();
            item.setMeaning(Constants.NUMBERS[i]);
            String number = ChineseNumbers.toPinyinNumber(Constants.NUMBERS[i]);
            item.setWord(number);
            item.setPinyin(ChineseNumbers.toChineseNumber(Constants.NUMBERS[i]));
            item.setExample("DOWNLOAD_FILE_DAILY");
            list.add(item);
        }
        return list;
    }

    private ArrayList loadDayOfMonthVocab() {
        ArrayList list = new ArrayList();
        // Builds days 1 to 31. The switch lists only the exceptions, so 11, 12 and 13 fall to
        // default and give "11th", "12th" and "13th". For example, 22 gives "22nd".
        for (int i = 1; i < 32; i++) {
            String dayOfMonth;
            switch (i) {
                default:
                    dayOfMonth = i + "th";
                    break;
                case 1:
                case 21:
                case 31:
                    dayOfMonth = i + "st";
                    break;
                case 2:
                case 22:
                    dayOfMonth = i + "nd";
                    break;
                case 3:
                case 23:
                    dayOfMonth = i + "rd";
                    break;
            }


            WordRecord item = new WordRecord();
            // For example, day 5 becomes its Chinese number followed by 日, with the pinyin of the
            // number followed by "rì".
            item.setPinyin(ChineseNumbers.toChineseNumber(String.valueOf(i)) + "日");
            String number = ChineseNumbers.toPinyinNumber(String.valueOf(i));
            item.setWord(number + "rì");
            item.setMeaning(dayOfMonth);
            item.setExample("DOWNLOAD_FILE_DAILY");
            list.add(item);
        }
        return list;
    }


    private ArrayList loadMonthVocab() {
        ArrayList list = new ArrayList();
        String[] arr1 = {"January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"};
        // The loop runs from 1 to 12 so that i is the month number fed to the converters. arr1[i -
        // 1] picks the matching English name.
        for (int i = 1; i < (arr1.length + 1); i++) {
            WordRecord item = new WordRecord();
            item.setPinyin(ChineseNumbers.toChineseNumber(String.valueOf(i)) + "月");
            String number = ChineseNumbers.toPinyinNumber(String.valueOf(i));
            item.setWord(number + "yuè");
            item.setMeaning(arr1[i - 1]);
            item.setExample("DOWNLOAD_FILE_DAILY");
            list.add(item);
        }
        return list;
    }

    private ArrayList loadWeekdayVocab() {
        ArrayList list = new ArrayList();
        String[] arr1 = {"Monday", "Tuesday", "Wednesday",
                "Thursday", "Friday", "Saturday", "Sunday"};
        for (int i = 1; i < (arr1.length + 1); i++) {
            WordRecord item = new WordRecord();
            // Sunday is written out in full because the days are numbered 1 to 7. Sunday uses 天
            // rather than a number.
            if (i == 7) {
                item.setPinyin("星期天");
                item.setWord("xīng qī tiān");
            } else {
                item.setPinyin("星期" + ChineseNumbers.toChineseNumber(String.valueOf(i)));
                String number = ChineseNumbers.toPinyinNumber(String.valueOf(i));
                item.setWord("xīng qī " + number);
            }
            item.setMeaning(arr1[i - 1]);
            item.setExample("DOWNLOAD_FILE_DAILY");
            list.add(item);
        }
        return list;
    }


    private ArrayList loadClockVocab() {
        ArrayList list = new ArrayList();

        // Builds times from 1:01 up to 12:12, with the hour and minute equal.
        for (int i = 1; i < 13; i++) {
            String pinyin = TimeFormatter.spellTime(i, i);
            String hanzi = TimeFormatter.formatTimeChinese(i, i);
            // Only the single digits are zero-padded, so 9 gives "09 : 09" and 10 gives "10 : 10".
            String meaning = i < 10 ? "0" + i + " : " + "0" + i : i + " : " + i;
            WordRecord item = new WordRecord(pinyin, hanzi, meaning);
            item.setExample("DOWNLOAD_FILE_DAILY");
            list.add(item);
        }
        return list;
    }

    /**
     * Matches DAILY_TABS ignoring case; an unknown or null name gives an empty list.
     */
    private ArrayList loadVocabByName(String name) {
        ArrayList list = new ArrayList();
        // The tab order is fixed: index 0 is days of the month, 1 is months and 2 is weekdays.
        // equalsIgnoreCase returns false for null, so no branch is taken.
        if (Constants.DAILY_TABS[0].equalsIgnoreCase(name)) {
            list = loadDayOfMonthVocab();
        } else if (Constants.DAILY_TABS[1].equalsIgnoreCase(name)) {
            list = loadMonthVocab();
        } else if (Constants.DAILY_TABS[2].equalsIgnoreCase(name)) {
            list = loadWeekdayVocab();
        }
        return list;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                  final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vocab_list, container, false);
        setHasOptionsMenu(true); // Say that this fragment would like to participate in populating the options
        Bundle args = getArguments();
        // getArguments must return a Bundle. A missing "type" key reads as 0, which falls to the
        // empty-list default.
        int type = args.getInt("type");
        this.type = type;
        String name = args.getString("name");

        switch (type) {
            case 1:
                vocabList = loadNumberVocab();
                break;
            case 2:
                vocabList = loadVocabByName(name);
                break;
            case 3:
                vocabList = loadClockVocab();
                break;
            default:
                vocabList = new ArrayList();
                break;
        }

        // init view
        VocabSimpleAdapter adapter = new VocabSimpleAdapter(this, getActivity(), vocabList);
        ListView lv = rootView.findViewById(R.id.list_view);
        lv.setAdapter(adapter);
        // initAd is given the inflated root, so it has to run after inflation.
        initAd(rootView, getActivity());
        // The timing sent in onDetach() covers from here to that call.
        startTime = System.currentTimeMillis();

        return rootView;
    }

    @Override
    public void onDetach() {
        // Because the timing starts in onCreateView, it covers the whole time the list is shown.
        super.onDetach();
        // Send a timing hit.
        Analytics.sendTiming(getActivity(), "VocabListFragment", "", startTime, "VocabListFragment");
    }
}
