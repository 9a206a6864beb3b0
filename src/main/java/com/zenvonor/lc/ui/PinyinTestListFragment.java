/*
 * Shows the list of pinyin test choices, with TestListAdapter filling the rows and
 * TestListItemClickListener handling taps. While binding rows 1 and 3, the adapter stores the
 * pronounce and spell mistake counts in this fragment. The click listener reads those counts to
 * decide between starting a mistake test and calling onEmptyMistakes. Both callbacks must be set
 * through the setters before a row is tapped.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;

public class PinyinTestListFragment extends Fragment {
    private TestListAdapter adapter;

    // TestSelectListener instance
    TestSelectListener testSelectListener;

    //错题为空时的监听
    OnEmptyMistakeListener mistakeListener;

    /**
     * Stays zero until the adapter binds the matching row; the click listener treats zero as no
     * mistakes.
     */
    int pronounceMistakeCount = 0;
    int spellMistakeCount = 0;

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_pinyin_test_list,
                container, false);

        String[] listTitles = getResources().getStringArray(R.array.pinyin_test_list_title_array);

        // Get reference to the ListView
        ListView listView = fragmentView.findViewById(R.id.list_view);

        // create the adapter
        adapter = new TestListAdapter(this, this.getActivity(), listTitles);

        // attach the adapter to the ListView
        listView.setAdapter(adapter);

        TestListItemClickListener clickListener = new TestListItemClickListener(this);

        listView.setOnItemClickListener(clickListener);

        return fragmentView;
    }

    public void setTestSelectListener(TestSelectListener testSelectListener) {
        this.testSelectListener = testSelectListener;
    }

    public void setMistakeListener(OnEmptyMistakeListener mistakeListener) {
        this.mistakeListener = mistakeListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on resume recounts the mistakes, so the counts reflect any added or removed
        // during a test just finished.
        adapter.notifyDataSetChanged();
    }
}
