/*
 * Calls drawerToggle.syncState() on the fragment; setUp posts it to the DrawerLayout so the call
 * runs after setup.
 */
package com.zenvonor.lc.ui;

class DrawerSyncRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
