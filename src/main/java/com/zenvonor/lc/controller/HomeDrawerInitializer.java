/*
 * Once the drawer fragment reports it is ready, hands it the drawer container id and the
 * activity's drawer layout so it can set itself up.
 */
package com.zenvonor.lc.controller;

import android.support.v4.widget.DrawerLayout;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ui.DrawerReadyListener;

class HomeDrawerInitializer implements DrawerReadyListener {

    final HomeActivity activity;

    HomeDrawerInitializer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.drawerFragment.setUp(R.id.drawer_container, (DrawerLayout) activity.findViewById(R.id.drawer_layout));
    }
}
