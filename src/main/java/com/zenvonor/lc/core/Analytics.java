package com.zenvonor.lc.core;

import android.content.Context;

import com.zenvonor.lc.R;

public class Analytics {

    /**
     * Every send builds a tracker afresh from R.xml.global_tracker and trackerId.
     */
    public static com.google.android.gms.a.p tracker(Context context,
                                                                    String trackerId) {
        int trackerConfig = R.xml.global_tracker;
        com.google.android.gms.a.p tracker = com.google.android.gms.a.e.a(context)
                .a(trackerConfig);
        tracker.a(trackerId);
        return tracker;
    }

    public static void sendTiming(Context context,
                                  String trackerId,
                                  String category,
                                  long time,
                                  String name) {

        long timeEnd = System.currentTimeMillis();

        // Nothing is sent without a start time above 0, or when the clock is not past it. Elapsed
        // = timeEnd - time in ms, e.g. a start 1500 ms ago gives 1500.
        if (time > 0 && timeEnd > time) {
            com.google.android.gms.a.p tracker = tracker(context, trackerId);
            tracker.a(new com.google.android.gms.a.m()
                    .b(trackerId).a(timeEnd - time).a(category).c(name)
                    .a());
        }

    }

    public static void sendEvent(Context context,
                                 String trackerId,
                                 String action, String name) {
        com.google.android.gms.a.p tracker = tracker(context, trackerId);
        tracker.a(new com.google.android.gms.a.i()
                .a(trackerId).b(action).c(name).a());
    }

}
