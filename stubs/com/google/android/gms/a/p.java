/*
 * Stand-in for the analytics SDK's tracker (not rebuilt): a(String) sets the screen name, a(Map)
 * "sends" a hit, which here is only logged under the tag "Analytics".
 */
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class p {

    private final int configRes;
    private String screenName;

    p(int configRes) {
        this.configRes = configRes;
    }

    public void a(String name) {
        screenName = name;
    }

    public void a(Map<String, String> hit) {
        Log.i("Analytics", screenName + " " + hit);
    }
}
