/*
 * Main screen: a navigation drawer fragment in its own container decides which content fragment
 * fills the main container. onDrawerItemSelected shows a DownloadFragment for item 3 and a
 * HomeListFragment for other indexes, hiding the other one and reusing instances found by tag. It
 * then stores the chosen title for the action bar and saves the index. The global menu and the
 * title are applied only while the drawer is closed; back closes an open drawer first, and the
 * home button toggles it. onCreate also sends an analytics event and starts the profile download.
 */
package com.zenvonor.lc.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.Analytics;
import com.zenvonor.lc.core.FileUtil;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.core.UpdateListener;
import com.zenvonor.lc.ui.DownloadFragment;
import com.zenvonor.lc.ui.DrawerItemSelectedListener;
import com.zenvonor.lc.ui.HomeListFragment;
import com.zenvonor.lc.ui.NavigationDrawerFragment;

public class HomeActivity extends AppCompatActivity implements DrawerItemSelectedListener, UpdateListener {

    private CharSequence drawerTitle;

    NavigationDrawerFragment drawerFragment;

    private HomeListFragment homeListFragment;

    private DownloadFragment offlineListFragment;

    private void startProfileDownload() {
        FileUtil.startProfileDownload(this);
    }

    /**
     * i is an index into home_title_array, so it must be within that array's bounds. With i = 3,
     * for example, the offline list is shown and drawerTitle becomes element 3.
     */
    @Override
    public void onDrawerItemSelected(int i) {
        if (i == 3) {
            //Offline
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Instances are looked up by tag before new ones are made, so fragments the manager
            // restored after recreation are reused rather than added a second time.
            if (this.offlineListFragment == null) {
                // The tag must stay identical to the one passed to ft.add below for this fragment.
                this.offlineListFragment = (DownloadFragment) fm.findFragmentByTag("OfflineListFragment");
                if (this.offlineListFragment == null) {
                    this.offlineListFragment = new DownloadFragment();
                }
            }

            if (this.homeListFragment == null) {
                this.homeListFragment = (HomeListFragment) fm.findFragmentByTag("HomeListItemFragment");
            }

            // Hiding keeps the home list alive with its state, so switching back only needs show.
            if (this.homeListFragment != null
                    && this.homeListFragment.isAdded()) {
                ft.hide(this.homeListFragment);
            }

            if (this.offlineListFragment.isAdded()) {
                ft.show(this.offlineListFragment).commit();
            } else {
                ft.add(R.id.container, this.offlineListFragment, "OfflineListFragment").commit();
            }


        } else {
            //Home
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // A brand-new home list gets its category through its arguments before it is added;
            // one already held here gets it through setCategory.
            if (this.homeListFragment == null) {
                this.homeListFragment = (HomeListFragment) fm.findFragmentByTag("HomeListItemFragment");
                if (this.homeListFragment == null) {
                    this.homeListFragment = new HomeListFragment();
                    Bundle homeListBundle = new Bundle();
                    homeListBundle.putInt("home_fragment_index", i);
                    this.homeListFragment.setArguments(homeListBundle);
                }
            } else {
                this.homeListFragment.setCategory(i);
            }

            if (this.offlineListFragment == null) {
                this.offlineListFragment = (DownloadFragment) fm.findFragmentByTag("OfflineListFragment");
            }

            if (this.offlineListFragment != null
                    && this.offlineListFragment.isAdded()) {
                ft.hide(this.offlineListFragment);
            }

            // Each branch commits its transaction exactly once, after any hide has been queued on
            // it.
            if (this.homeListFragment.isAdded()) {
                ft.show(this.homeListFragment).commit();
            } else {
                ft.add(R.id.container, this.homeListFragment, "HomeListItemFragment").commit();
            }
        }

        // Only stored here; the action bar shows it the next time onCreateOptionsMenu runs with
        // the drawer closed.
        this.drawerTitle = this.getResources().getStringArray(
                R.array.home_title_array)[i];

        SharedPreferences.Editor editor = this.getSharedPreferences(
                "lc", Context.MODE_PRIVATE).edit();
        // The last chosen index is kept under home_latest_title in the lc preferences; apply
        // writes it to disk in the background.
        editor.putInt("home_latest_title", i);
        editor.apply();
    }

    /**
     * getSupportActionBar() must be non-null here. drawerTitle holds the last drawer choice, or the
     * activity title before any choice.
     */
    public void updateActionBar() {
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(this.drawerTitle);
    }

    /**
     * Called by the start-up profile check, on its download thread, when a newer voice pack is
     * listed.
     */
    @Override
    public void onUpdate() {
        Log.i("HomeActivity", "voice pack update available");
    }

    @Override
    public void onBackPressed() {
        if (this.drawerFragment != null
                && this.drawerFragment.isDrawerOpen()) {
            this.drawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_home);

        ToolbarUtils.setupToolbar(this);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The drawer fragment goes into its own container, separate from the content container. It
        // replaces a drawer restored with a recreated activity, so only one is there.
        if (this.drawerFragment == null) {
            this.drawerFragment = new NavigationDrawerFragment();
            this.drawerFragment.setCallbacks(new HomeDrawerInitializer(this));
            FragmentTransactions.replaceFragment(this.getSupportFragmentManager(),
                    R.id.drawer_container, this.drawerFragment, false);
        }

        //Init the drawerTitle
        this.drawerTitle = this.getTitle();

        //Init the analytics
        Analytics.sendEvent(this, "HomeActivity", "On Create", "HomeActivity");

        // Runs on every creation, including recreation after a configuration change.
        this.startProfileDownload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        // drawerFragment is always created in onCreate, which runs before the menu is built. With
        // the drawer open, the global menu is left out and the superclass result is returned.
        if (!this.drawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.global, menu);
            this.updateActionBar();

            result = true;
        } else {
            result = super.onCreateOptionsMenu(menu);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home button toggles the drawer and is reported as handled even when no
                // drawer fragment exists.
                if (this.drawerFragment != null) {
                    if (this.drawerFragment.isDrawerOpen()) {
                        this.drawerFragment.closeDrawer();
                    } else {
                        this.drawerFragment.openDrawer();
                    }
                }
                result = true;
            }
            break;
            default: {
                result = super.onOptionsItemSelected(item);
            }
            break;
        }

        return result;
    }
}
