package com.zenvonor.lc.ads;

import android.util.Log;

import com.google.android.gms.ads.a_2;

/**
 * Keeps a back reference so the load callback can place the fragment's ad view.
 */
class AdFragmentListener extends a_2 {

    final AdFragment adFragment;

    AdFragmentListener(AdFragment fragment) {
        adFragment = fragment;
    }

    @Override
    public void a() {
        super.a();

        // Show the ad view once it has loaded
        if (this.adFragment.adContainer.getChildCount() == 0) {
            // Adds only into an empty container, so repeated loads never add the same view twice.
            // Any other child already there also keeps it out.
            this.adFragment.adContainer.addView(this.adFragment.adView);
        }

        Log.d("AdCustomizFragment", "onAdLoaded");
    }

    @Override
    public void a(int i) {
        super.a(i);
        // Only logs; nothing is added to the container on this path.
        Log.d("AdCustomizFragment", "onAdFailedToLoad");
    }

    @Override
    public void b() {
        super.b();
        Log.d("AdCustomizFragment", "onAdOpened");
    }

    @Override
    public void c() {
        super.c();
        Log.d("AdCustomizFragment", "onAdClosed");
    }

    @Override
    public void d() {
        super.d();
        Log.d("AdCustomizFragment", "onAdLeftApplication");
    }
}
