/*
 * Opens an activity when a home list item is tapped and then plays the push-left transition. The
 * activity is chosen from a table whose row is the fragment's fragmentIndex and whose column is
 * the tapped position.
 */
package com.zenvonor.lc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonor.lc.R;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeListFragment fragment;
    final Class[][] categoryTable;

    HomeItemClickListener(HomeListFragment fragment, Class[][] categoryTable) {
        this.fragment = fragment;
        this.categoryTable = categoryTable;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The table must have a row for every fragmentIndex and a class for every list position,
        // or the lookup throws.
        intent.setClass(fragment.getActivity(), categoryTable[fragment.fragmentIndex][position]);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
