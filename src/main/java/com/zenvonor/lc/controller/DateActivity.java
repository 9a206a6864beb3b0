/*
 * Builds a tab screen from Constants.DAILY_TABS. onCreate sets up the TabHost, then
 * buildTabIndicators inflates one titled indicator per entry. addTabs then uses those indicators
 * in the same order, giving each tab content from a TabViewFactory. refreshTabs shows the selected
 * flag on the current tab only and pops every back stack entry, and a DateTabChangeListener is
 * registered for tab changes.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.common.Constants;
import com.zenvonor.lc.core.TabViewFactory;
import com.zenvonor.lc.core.ToolbarUtils;

import java.util.ArrayList;

public class DateActivity extends AppCompatActivity {

    private TabHost tabHost;

    private TabWidget tabWidget;

    ArrayList tabFragments;

    private ArrayList indicatorViews;

    FragmentTransaction transaction;

    /**
     * Must run after the tabs are added, because it reads selected_flag from each tab widget
     * child; every child therefore has to come from customize_tab_indicator.
     */
    final void refreshTabs() {
        for (int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i++) {
            View selectedFlag = this.tabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.selected_flag);

            if (this.tabHost.getCurrentTab() != i) {
                selectedFlag.setVisibility(View.INVISIBLE);
            } else {
                selectedFlag.setVisibility(View.VISIBLE);
            }

        }

        FragmentManager fm = this.getSupportFragmentManager();
        // popBackStack is asynchronous, so getBackStackEntryCount stays the same through the loop
        // and one pop is queued for each entry.
        for (int j = 0; j < fm.getBackStackEntryCount(); j++) {
            fm.popBackStack();
        }

        invalidateOptionsMenu();
    }

    public void buildTabIndicators() {
        for (int i = 0; i < Constants.DAILY_TABS.length; i++) {
            // The tab widget is passed only for layout parameters; with attachToRoot false, the
            // view is attached later through setIndicator in addTabs.
            LinearLayout indicator = (LinearLayout) LayoutInflater
                    .from(this).inflate(R.layout.customize_tab_indicator,
                            this.tabWidget, false);

            // Titles are looked up by name: a tab key x needs a string resource activity_daily_x.
            // getIdentifier returns 0 when there is none, and setText(0) then throws a
            // resource-not-found exception.
            String resName = "activity_daily_" + Constants.DAILY_TABS[i];
            int resourceId = getResources().getIdentifier(resName, "string", getPackageName());

            TextView titleView = indicator
                    .findViewById(R.id.title_text_view);
            titleView.setText(resourceId);

            this.indicatorViews.add(indicator);
        }
    }

    public void addTabs() {
        for (int k = 0; k < Constants.DAILY_TABS.length; k++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(Constants.DAILY_TABS[k]);
            spec.setIndicator((View) this.indicatorViews.get(k));
            spec.setContent(new TabViewFactory(getBaseContext()));
            tabHost.addTab(spec);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleRes(this, R.string.title_activity_date_list);

        this.tabHost = this.findViewById(android.R.id.tabhost);
        this.tabHost.setup();

        this.indicatorViews = new ArrayList();
        this.tabFragments = new ArrayList();

        this.tabWidget = this.findViewById(android.R.id.tabs);

        //Hide the strip under the tabs
        this.tabHost.getTabWidget().setStripEnabled(false);

        this.tabHost.setOnTabChangedListener(new DateTabChangeListener(this));

        this.buildTabIndicators();
        this.addTabs();

        //Init the selected tab
        this.tabHost.setCurrentTab(0);

        //Mark the selected tab and clear the back stack
        this.refreshTabs();
    }
}
