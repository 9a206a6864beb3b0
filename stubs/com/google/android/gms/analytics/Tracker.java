/*
 * Stand-in for the analytics SDK's tracker (not rebuilt): send(Map) "sends" a hit, which here is
 * only logged under the tag "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final int configRes;
    private String screenName;

    Tracker(int configRes) {
        this.configRes = configRes;
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", screenName + " " + hit);
    }
}
