/*
 * Stand-in for the ad SDK's banner view (not rebuilt): it serves no ad. A load reports this blank
 * banner as loaded to its listener; destroy, pause and resume only log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class f extends View {

    private e_2 adSize;
    private String adUnitId;
    private a_2 adListener;

    public f(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(e_2 size) {
        adSize = size;
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    /** Measures to the ad size's height, as a banner does, not to all the height offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(a_2 listener) {
        adListener = listener;
    }

    /** Loads: reports the blank banner as loaded. */
    public void a(b_2 request) {
        Log.d("AdStandIn", "load " + adUnitId);
        if (adListener != null) {
            adListener.a();
        }
    }

    /** Destroy. */
    public void a() {
        Log.d("AdStandIn", "destroy " + adUnitId);
    }

    /** Pause. */
    public void b() {
        Log.d("AdStandIn", "pause " + adUnitId);
    }

    /** Resume. */
    public void c() {
        Log.d("AdStandIn", "resume " + adUnitId);
    }
}
