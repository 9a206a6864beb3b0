/*
 * Builds a list from its arguments. For table hsk it shows one row per page of the chosen level's
 * words, with the page size from preferences; for any other table it shows one row per vocabulary
 * category. In both cases VocabListAdapter adds a random-test row on top. Taps go to the lesson or
 * category callback, which must be set before the list is tapped.
 */
package com.zenvonor.lc.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.common.Constants;

/**
 * A fragment that will generate a list of HSK levels' name, each level can be ranked in
 * pages based on preference. Also can be a list of vocabulary category words.
 */
public class HskListFragment extends Fragment {

    private View rootView;
    String tableName;
    int level;
    LevelLessonListener lessonListener;
    LessonListener categoryListener;
    /**
     * Stays 50 unless the HSK path reads the preference.
     */
    int pageSize = 50;

    public HskListFragment() {
    }

    private void populateCategoryList() {
        ListView listView = rootView.findViewById(R.id.list_view);
        int categoryCount = getResources().getStringArray(R.array.vocabulary_category).length;
        listView.setAdapter(new VocabListAdapter(this, getActivity(), categoryCount));
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    private void populateHskList() {

        // A missing level falls back to 6. Level indexes HSK_COUNTS as level - 1, so level 1 reads
        // entry 0.
        level = getArguments().getInt("level", 6);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String pageSizeStr = sharedPrefs.getString("pref_vocab_page_qty",
                getResources().getStringArray(R.array.pref_general_vocab_page_qty_text)[0]);
        // The stored preference is a string, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        pageSize = Integer.valueOf(pageSizeStr);

        // The float cast keeps the fraction before rounding up. For example, 120 words at 50 a
        // page gives 2.4, so 3 pages, the last holding 20.
        int pageQty = (int) Math.ceil((float) Constants.HSK_COUNTS[level - 1] / pageSize);
        ListView listView = rootView.findViewById(R.id.list_view);
        listView.setAdapter(new VocabListAdapter(this, getActivity(), pageQty));
        listView.setOnItemClickListener(new HskItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hsk_list, container, false);
        tableName = getArguments().getString("table");
        if ("hsk".equalsIgnoreCase(tableName)) {
            populateHskList();
        } else {
            populateCategoryList();
        }
        return rootView;
    }

    public void setLessonListener(LevelLessonListener levelLessonListener) {
        this.lessonListener = levelLessonListener;
    }

    public void setCategoryListener(LessonListener categoryListener) {
        this.categoryListener = categoryListener;
    }
}
