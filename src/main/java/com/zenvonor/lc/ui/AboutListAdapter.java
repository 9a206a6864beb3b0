package com.zenvonor.lc.ui;

import com.zenvonor.lc.adapter.NavigationAdapter;

/**
 * The about screen's rows, drawn like the drawer's with none selected.
 */
class AboutListAdapter extends NavigationAdapter {

    AboutListAdapter(AboutFragment fragment, String[] items) {
        super(fragment.getActivity(), items);
    }
}
