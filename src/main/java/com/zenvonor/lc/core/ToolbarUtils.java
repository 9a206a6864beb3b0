/*
 * Installs the activity's layout Toolbar as its support action bar with home-as-up enabled, and
 * can set a title and subtitle from strings or resource ids. The resource-id variants resolve the
 * strings and hand them to the text variants. Each call looks up the Toolbar by R.id.toolbar, so
 * the layout must already be set and must contain it.
 */
package com.zenvonor.lc.core;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zenvonor.lc.R;

public class ToolbarUtils {

    private static void applyActionBarDefaults(ActionBar bar) {
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
    }

    public static void setupToolbar(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, which would otherwise not
        // return this toolbar's bar.
        activity.setSupportActionBar(toolbar);
        applyActionBarDefaults(activity.getSupportActionBar());
    }

    public static void setupTitleRes(AppCompatActivity activity, int titleId) {
        setupTitleText(activity, activity.getString(titleId));
    }

    public static void setupTitleAndSubtitleRes(AppCompatActivity activity,
                                                int titleId,
                                                int subtitleId) {
        String title = activity.getString(titleId);
        String subtitle = activity.getString(subtitleId);
        setupTitleAndSubtitleText(activity, title, subtitle);
    }

    public static void setupTitleText(AppCompatActivity activity, String title) {

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);

        ActionBar bar = activity.getSupportActionBar();
        // The defaults are reapplied on every setup call because each call installs the toolbar
        // again.
        applyActionBarDefaults(bar);

        bar.setTitle(title);
    }

    public static void setupTitleAndSubtitleText(AppCompatActivity activity,
                                                 String title,
                                                 String subtitle) {

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);

        ActionBar bar = activity.getSupportActionBar();
        bar.setTitle(title);
        bar.setSubtitle(subtitle);
        applyActionBarDefaults(bar);
    }

}
