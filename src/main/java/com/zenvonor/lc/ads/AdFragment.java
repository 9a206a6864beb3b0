/*
 * Hosts a banner ad for subclasses: initAd builds a banner-sized AdView with the ad unit id from
 * resources and starts a load, but leaves the view out of the container. The listener adds it once
 * the ad has loaded, and the container's layout transition animates that addition.
 */
package com.zenvonor.lc.ads;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenvonor.lc.R;
import com.zenvonor.lc.core.LayoutAnimations;

public class AdFragment extends Fragment {

    ViewGroup adContainer;
    AdView adView;

    private AdListener adListener;

    public AdListener getAdListener() {
        // Created lazily and then cached, so each fragment hands the same listener to its AdView.
        if (adListener == null) {
            adListener = new AdFragmentListener(this);
        }
        return adListener;
    }

    public void initAd(View rootView, FragmentActivity activity) {

        adContainer = rootView.findViewById(R.id.ad_container);

        adView = new AdView(activity);
        adContainer.setLayoutTransition(LayoutAnimations.createLayoutTransition(adView));

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getResources().getString(R.string.adId));
        adView.setAdListener(getAdListener());

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until initAd runs, so these calls are skipped for a fragment that
        // never set up an ad.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
