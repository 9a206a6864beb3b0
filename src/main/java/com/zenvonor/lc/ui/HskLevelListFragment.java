/*
 * Shows the HSK level rows through HskAdapter and reports the tapped row to the listener given to
 * setOnSelectListener. That listener must be set before any tap, because the click listener calls
 * it without a check.
 */
package com.zenvonor.lc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;

public class HskLevelListFragment extends Fragment {
    private View contentView;
    HskSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(
                R.layout.fragment_hsk_list, container, false);

        ListView listView = contentView.findViewById(R.id.list_view);
        // Six rows, HSK 1 to HSK 6.
        listView.setAdapter(new HskAdapter(this, getActivity(), 6));
        listView.setOnItemClickListener(new HskLevelClickListener(this));
        return contentView;
    }

    public void setOnSelectListener(HskSelectListener listener) {
        this.listener = listener;
    }
}
