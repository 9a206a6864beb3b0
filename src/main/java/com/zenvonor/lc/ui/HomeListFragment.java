/*
 * Shows the home list for one category. On first creation the category index comes from the
 * "home_fragment_index" argument; after that it comes from saved state. The index picks the
 * HomeAdapter rows and is stored so a recreated fragment shows the same category. A table of
 * activity classes, one row per category, is passed to HomeItemClickListener. setCategory swaps in
 * a new adapter for another category without rebuilding the view.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.controller.AboutActivity;
import com.zenvonor.lc.controller.CategoryActivity;
import com.zenvonor.lc.controller.DailyTestActivity;
import com.zenvonor.lc.controller.DateActivity;
import com.zenvonor.lc.controller.FavoriteVocabActivity;
import com.zenvonor.lc.controller.HSKActivity;
import com.zenvonor.lc.controller.NumberActivity;
import com.zenvonor.lc.controller.PinyinTableActivity;
import com.zenvonor.lc.controller.PinyinTestActivity;
import com.zenvonor.lc.controller.SettingsActivity;
import com.zenvonor.lc.controller.TimeActivity;
import com.zenvonor.lc.controller.VocabTestActivity;

public class HomeListFragment extends Fragment {

    /**
     * Indexed by category number. Index i here lines up with row i of categoryActivities in
     * onCreateView and with the array names that HomeAdapter builds from these keys.
     */
    public static final String[] categoryKeys = {
            "pinyin",
            "daily_expression",
            "vocab",
            "",
            "other"
    };

    private ListView listView;
    /**
     * Stays -1 until onCreateView sets it.
     */
    int fragmentIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_home_list_item, container, false);

        if (null == savedInstanceState) {
            // getArguments() is not null-checked, so the fragment must be created with an
            // arguments bundle. A missing key gives category 0.
            fragmentIndex = getArguments().getInt("home_fragment_index", 0);
        } else {
            fragmentIndex = savedInstanceState.getInt("state_fragment_index", 0);
        }

        // Rebuilt on every onCreateView. The rows follow the categoryKeys order, and row 3 is
        // empty to match its empty key.
        Class[][] categoryActivities = {
                {
                        PinyinTableActivity.class,
                        PinyinTestActivity.class
                },
                {
                        NumberActivity.class,
                        DateActivity.class,
                        TimeActivity.class,
                        DailyTestActivity.class
                },
                {
                        HSKActivity.class,
                        CategoryActivity.class,
                        FavoriteVocabActivity.class,
                        VocabTestActivity.class
                },
                {

                },
                {
                        SettingsActivity.class,
                        AboutActivity.class
                }
        };

        listView = rootView.findViewById(R.id.list_view);

        listView.setAdapter(new HomeAdapter(this, getActivity(), fragmentIndex));
        listView.setOnItemClickListener(new HomeItemClickListener(this, categoryActivities));

        return rootView;
    }

    /**
     * listView is only assigned in onCreateView, so calling this earlier throws
     * NullPointerException.
     */
    public void setCategory(int categoryIndex) {
        HomeAdapter adapter = new HomeAdapter(this, getActivity(), categoryIndex);
        listView.setAdapter(adapter);
        fragmentIndex = categoryIndex;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_fragment_index", fragmentIndex);
    }
}
