/*
 * Sends Google Analytics hits, each through a tracker that tracker() builds afresh and tags with
 * the screen name, which also serves as the hit's category. sendTiming reports the time elapsed
 * since a start timestamp the caller supplies, and sendEvent reports an action with a label.
 */
package com.zenvonor.lc.core;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenvonor.lc.R;

public class Analytics {

    /**
     * Every send builds a tracker afresh from R.xml.global_tracker and screenName.
     */
    public static Tracker tracker(Context context, String screenName) {
        Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        tracker.setScreenName(screenName);
        return tracker;
    }

    public static void sendTiming(Context context,
                                  String screenName,
                                  String variable,
                                  long time,
                                  String name) {

        // Elapsed time is measured against the wall clock, so time must be a
        // System.currentTimeMillis() value taken earlier.
        long timeEnd = System.currentTimeMillis();

        // Skips the hit when no start was recorded (0 or negative) or the clock hasn't moved past
        // it; for time 1000 and timeEnd 1250 it sends 250.
        if (time > 0 && timeEnd > time) {
            Tracker tracker = tracker(context, screenName);
            tracker.send(new HitBuilders.TimingBuilder()
                    .setCategory(screenName).setValue(timeEnd - time).setVariable(variable).setLabel(name)
                    .build());
        }

    }

    public static void sendEvent(Context context,
                                 String screenName,
                                 String action, String name) {
        Tracker tracker = tracker(context, screenName);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(screenName).setAction(action).setLabel(name).build());
    }

}
