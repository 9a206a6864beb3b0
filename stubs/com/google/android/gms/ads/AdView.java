/*
 * Stand-in for the ad SDK's banner view (not rebuilt): it serves no ad. A load reports this blank
 * banner as loaded to its listener; destroy, pause and resume only log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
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

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Reports the blank banner as loaded. */
    public void loadAd(AdRequest request) {
        Log.d("AdStandIn", "load " + adUnitId);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void destroy() {
        Log.d("AdStandIn", "destroy " + adUnitId);
    }

    public void pause() {
        Log.d("AdStandIn", "pause " + adUnitId);
    }

    public void resume() {
        Log.d("AdStandIn", "resume " + adUnitId);
    }
}
