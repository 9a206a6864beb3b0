package com.zenvonor.lc.core;

import android.support.v7.widget.Toolbar;

import com.zenvonor.lc.R;

public class ToolbarUtils {

    private static void applyActionBarDefaults(android.support.v7.app.a bar) {
        bar.c(true);
        bar.a(true);
    }

    /**
     * The layout must contain a Toolbar with id toolbar, because findViewById returns null
     * otherwise.
     */
    public static void setupToolbar(android.support.v7.app.f activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.a(toolbar);
        android.support.v7.app.a bar = activity.g();
        applyActionBarDefaults(bar);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id.
     */
    public static void setupTitleRes(android.support.v7.app.f activity, int titleId) {
        String title = activity.getString(titleId);
        setupTitleText(activity, title);
    }

    public static void setupTitleAndSubtitleRes(android.support.v7.app.f activity,
                                                int titleId,
                                                int subtitleId) {
        String title = activity.getString(titleId);
        String subtitle = activity.getString(subtitleId);
        setupTitleAndSubtitleText(activity, title, subtitle);
    }

    public static void setupTitleText(android.support.v7.app.f activity, String title) {

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.a(toolbar);

        android.support.v7.app.a bar = activity.g();
        applyActionBarDefaults(bar);

        bar.a(title);
    }

    public static void setupTitleAndSubtitleText(android.support.v7.app.f activity,
                                                 String title,
                                                 String subtitle) {

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.a(toolbar);

        android.support.v7.app.a bar = activity.g();
        // Title and subtitle are set before the defaults here, while setupTitleText applies the
        // defaults first.
        bar.a(title);
        bar.b(subtitle);
        applyActionBarDefaults(bar);
    }

}
