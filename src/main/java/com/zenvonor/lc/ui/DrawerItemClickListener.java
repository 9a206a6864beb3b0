/*
 * Forwards a tap on a drawer row to NavigationDrawerFragment.selectItem with the row's position.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.selectItem(position);
    }
}
