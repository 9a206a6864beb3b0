package com.zenvonor.lc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

// android-support-v7-appcompat
class DrawerToggle extends ActionBarDrawerToggle {
    /**
     * Sets and persists the fragment's drawerLearned flag, which the fragment reads from the same
     * "lc" preferences.
     */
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
    public void a(View drawerView) {
        super.a(drawerView);

        // Both callbacks share this body. Once f() holds, the flag is written at most once, and
        // the menu is rebuilt every time.
        if (fragment.f()) {
            if (!fragment.drawerLearned) {

                fragment.drawerLearned = true;
                SharedPreferences sp = fragment.getActivity().getSharedPreferences("lc", Context.MODE_PRIVATE);
                // This key string must match KEY_NAVIGATION_DRAWER_LEARNED in
                // NavigationDrawerFragment.
                sp.edit().putBoolean("navigation_drawer_learned", true).apply();
            }

            ((android.support.v7.app.f) fragment.getActivity()).invalidateOptionsMenu();
        }
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);

        // Same as a(View), so the flag is saved whichever callback fires first.
        if (fragment.f()) {
            if (!fragment.drawerLearned) {

                fragment.drawerLearned = true;
                SharedPreferences sp = fragment.getActivity().getSharedPreferences("lc", Context.MODE_PRIVATE);
                sp.edit().putBoolean("navigation_drawer_learned", true).apply();
            }

            ((android.support.v7.app.f) fragment.getActivity()).invalidateOptionsMenu();
        }
    }
}
