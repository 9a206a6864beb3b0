/*
 * Passes the tapped row position to the fragment's HskSelectListener. If none was set through
 * setOnSelectListener, a tap throws NullPointerException.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

class HskLevelClickListener implements AdapterView.OnItemClickListener {
    final HskLevelListFragment fragment;

    HskLevelClickListener(HskLevelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.listener.onSelect(position);
    }
}
