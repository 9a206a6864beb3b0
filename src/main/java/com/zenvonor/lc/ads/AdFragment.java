package com.zenvonor.lc.ads;

import android.animation.LayoutTransition;
import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.zenvonor.lc.R;
import com.zenvonor.lc.core.LayoutAnimations;

/**
 * Hosts one banner ad view built in initAd. The lifecycle overrides below act on it only once
 * initAd has run.
 */
public class AdFragment extends Fragment {

    ViewGroup adContainer;
    f adView;

    private a_2 adListener;

    /**
     * Built once and then reused, so every initAd call shares the same listener.
     */
    public a_2 getAdListener() {
        if (adListener == null) {
            adListener = new AdFragmentListener(this);
        }
        return adListener;
    }

    public void initAd(View rootView, o activity) {

        // Set before the request goes out, because the load callback adds adView into this
        // container.
        adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);

        adView = new f(activity);
        LayoutTransition layoutTransition = LayoutAnimations.createLayoutTransition(adView);
        adContainer.setLayoutTransition(layoutTransition);

        adView.setAdSize(e_2.g);
        adView.setAdUnitId(activity.getResources().getString(R.string.adId));
        adView.setAdListener(getAdListener());

        b_2 adRequest = new d_2().a();

        // The request goes out last, after the size, unit id and listener are set.
        adView.a(adRequest);
    }

    @Override
    public void l() {
        super.l();
        // adView stays null until initAd runs, so each override skips it until then.
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public void m() {
        super.m();
        if (adView != null) {
            adView.b();
        }
    }

    @Override
    public void p() {
        super.p();
        if (adView != null) {
            adView.a();
        }
    }
}
