/*
 * Owns the navigation drawer: a ListView of home titles with a NavigationAdapter, plus a
 * DrawerLayout and a DrawerToggle bound to the activity's toolbar. The selected position starts
 * from the "lc" preferences and is replaced by saved state on recreation. It flows through
 * selectItem to the adapter, the list's checked item and the activity's
 * DrawerItemSelectedListener. The expected order is onAttach, then onCreate, then onCreateView,
 * then setUp, which the activity calls once its layout exists. The menu and configuration
 * callbacks depend on setUp having created drawerToggle.
 */
package com.zenvonor.lc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.adapter.NavigationAdapter;

public class NavigationDrawerFragment extends Fragment {

    private static final String KEY_HOME_LATEST_TITLE = "home_latest_title";
    private static final String KEY_NAVIGATION_DRAWER_LEARNED = "navigation_drawer_learned";
    private static final String KEY_SELECTED_NAVIGATION_DRAWER_POSITION = "selected_navigation_drawer_position";

    /**
     * Package-visible so DrawerSyncRunnable can reach it; null until setUp runs.
     */
    ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private DrawerReadyListener callbacks;
    private String[] titles;
    private int selectedPosition = 0;
    /**
     * True only when onCreate received saved state.
     */
    private boolean restored;
    /**
     * Seeded from preferences in onCreate; DrawerToggle sets it on the first open or close.
     */
    boolean drawerLearned;

    private NavigationAdapter navigationAdapter;
    private ListView listView;
    private DrawerItemSelectedListener itemSelectedListener;

    /**
     * Only called from onCreateOptionsMenu while the drawer is open; it shows the app name as the
     * title.
     */
    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * The single path for a selection, used by row taps and by onCreateView. Each target is
     * null-checked. When this runs before setUp, drawerLayout is null, so nothing is closed, but
     * the adapter, the list and the activity are still updated.
     */
    void selectItem(int position) {
        selectedPosition = position;
        if (null != navigationAdapter) {
            navigationAdapter.setSelectedPosition(selectedPosition);
        }
        if (null != listView) {
            listView.setItemChecked(position, true);
        }
        if (null != drawerLayout) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (null != itemSelectedListener) {
            itemSelectedListener.onDrawerItemSelected(position);
        }
    }

    public boolean isDrawerOpen() {
        // Returns false until setUp supplies a DrawerLayout.
        return null != drawerLayout && drawerLayout.isDrawerOpen(drawerView);
    }

    public void closeDrawer() {
        if (null != drawerLayout) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    public void openDrawer() {
        if (null != drawerLayout) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is the ListView itself, and it is returned as the fragment's view.
        listView = (ListView) inflater.inflate(
                R.layout.fragment_home_drawer, container, false);
        listView.setOnItemClickListener(new DrawerItemClickListener(this));

        titles = getResources().getStringArray(R.array.home_title_array);
        navigationAdapter = new NavigationAdapter(getActivity(), titles);
        listView.setAdapter(navigationAdapter);
        listView.setItemChecked(selectedPosition, true);
        navigationAdapter.setSelectedPosition(selectedPosition);

        // To be notified, callbacks must be set before onCreateView. It fires before the initial
        // selectItem.
        if (null != callbacks) {
            callbacks.onReady();
        }

        // Reports the starting position to the activity. If setUp has not run yet, no drawer is
        // closed here.
        selectItem(selectedPosition);
        return listView;
    }

    /**
     * Call after onCreate() and after the activity's layout exists, because drawerLearned and
     * restored come from onCreate() and both views are found through getActivity().
     * onConfigurationChanged and onOptionsItemSelected use drawerToggle without a check, so this
     * must run first.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // fragmentId must identify the drawer's own view in the activity layout. That view is the
        // one opened, closed and checked by the methods above.
        drawerView = getActivity().findViewById(fragmentId);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerToggle = new DrawerToggle(this,
                getActivity(),
                this.drawerLayout,
                toolbar,
                R.string.activity_home_drawer_open,
                R.string.activity_home_drawer_close);

        // Drawer not learned yet and no saved state was restored
        if (!drawerLearned && !restored) {
            this.drawerLayout.closeDrawer(drawerView);
        }

        // Posted so drawerToggle.syncState() runs on a later pass of the main thread, not in the
        // middle of setup.
        this.drawerLayout.post(new DrawerSyncRunnable(this));
        // Routes open and close events to DrawerToggle, which runs its preference and menu logic.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An activity that does not implement the interface fails here at attach time, not at the
        // first selection.
        try {
            itemSelectedListener = (DrawerItemSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnDrawerItemSelectedListener.");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The global menu is only inflated while the drawer is open. DrawerToggle invalidates the
        // menu on each open and close, so this runs again each time.
        if (null != drawerLayout && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            setupActionBar();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setCallbacks(DrawerReadyListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the toolbar's home button to open or close the drawer; other items
        // fall through.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The preferences give the defaults. Saved instance state overrides the position and sets
     * restored, which skips the drawerLayout.closeDrawer call in setUp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getActivity().getSharedPreferences("lc", Context.MODE_PRIVATE);
        drawerLearned = sp.getBoolean(
                KEY_NAVIGATION_DRAWER_LEARNED, false);
        // The last position is read under home_latest_title and defaults to 0.
        selectedPosition = sp.getInt(KEY_HOME_LATEST_TITLE, 0);

        if (null != savedInstanceState) {
            // Without a default, a missing key reads as 0.
            selectedPosition = savedInstanceState.getInt(KEY_SELECTED_NAVIGATION_DRAWER_POSITION);
            restored = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called on this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Written under the same key that onCreate() reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_NAVIGATION_DRAWER_POSITION, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's indicator in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so selectItem stops reporting to an activity the fragment has left.
        itemSelectedListener = null;
    }
}
