/*
 * Reacts to ad events for one AdFragment: a successful load puts the fragment's AdView into its ad
 * container, and every callback writes a debug log line.
 */
package com.zenvonor.lc.ads;

import com.google.android.gms.ads.AdListener;
import android.util.Log;


class AdFragmentListener extends AdListener {

    final AdFragment adFragment;

    AdFragmentListener(AdFragment fragment) {
        adFragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // Show the ad view once it has loaded
        if (this.adFragment.adContainer.getChildCount() == 0) {
            // The empty-container check stops a later load from adding the view again, since
            // Android rejects adding a view that already has a parent.
            this.adFragment.adContainer.addView(this.adFragment.adView);
        }

        Log.d("AdCustomizFragment", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.d("AdCustomizFragment", "onAdFailedToLoad");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.d("AdCustomizFragment", "onAdOpened");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.d("AdCustomizFragment", "onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.d("AdCustomizFragment", "onAdLeftApplication");
    }
}
