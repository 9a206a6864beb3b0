/*
 * A drawer toggle bound to the toolbar. Whenever the drawer opens or closes while the fragment is
 * added, it records in the "lc" preferences that the drawer has been used and rebuilds the options
 * menu. The fragment's in-memory drawerLearned flag guards the preference write, so the write
 * happens at most once per fragment instance. NavigationDrawerFragment.onCreate reads the same key
 * back to seed that flag, and setUp uses it to decide whether to close the drawer.
 */
package com.zenvonor.lc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

// android-support-v7-appcompat
class DrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    DrawerToggle(NavigationDrawerFragment fragment,
                 Activity activity, 
                 DrawerLayout drawerLayout,
                 Toolbar toolbar,
                 int openDrawerContentDescRes, 
                 int closeDrawerContentDescRes) {
        super(activity,
                drawerLayout,
                toolbar,
                openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        // Both callbacks share this body. Once isAdded() holds, the flag is written at most once,
        // and the menu is rebuilt every time.
        if (fragment.isAdded()) {
            if (!fragment.drawerLearned) {

                // The flag is set before the write, so later callbacks skip it. The key must match
                // KEY_NAVIGATION_DRAWER_LEARNED, which NavigationDrawerFragment reads in onCreate.
                fragment.drawerLearned = true;
                SharedPreferences sp = fragment.getActivity().getSharedPreferences("lc", Context.MODE_PRIVATE);
                sp.edit().putBoolean("navigation_drawer_learned", true).apply();
            }

            ((AppCompatActivity) fragment.getActivity()).invalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        // Same as onDrawerOpened, so the flag is saved whichever callback fires first.
        if (fragment.isAdded()) {
            if (!fragment.drawerLearned) {

                fragment.drawerLearned = true;
                SharedPreferences sp = fragment.getActivity().getSharedPreferences("lc", Context.MODE_PRIVATE);
                sp.edit().putBoolean("navigation_drawer_learned", true).apply();
            }

            ((AppCompatActivity) fragment.getActivity()).invalidateOptionsMenu();
        }
    }
}
