/*
 * Stand-in for the analytics SDK's entry point (not rebuilt): getInstance(Context) the instance,
 * newTracker(int) a tracker for a tracker configuration resource. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configRes) {
        return new Tracker(configRes);
    }
}
