/*
 * Stand-in for the analytics SDK's entry point (not rebuilt): a(Context) the instance, a(int) a
 * tracker for a tracker configuration resource. Nothing is sent anywhere.
 */
package com.google.android.gms.a;

import android.content.Context;

public class e {

    private static e instance;

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public p a(int configRes) {
        return new p(configRes);
    }
}
