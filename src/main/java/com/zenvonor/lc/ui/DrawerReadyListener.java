/*
 * Notified by NavigationDrawerFragment.onCreateView once the drawer list and its adapter exist.
 */
package com.zenvonor.lc.ui;

public interface DrawerReadyListener {
    public void onReady();
}
