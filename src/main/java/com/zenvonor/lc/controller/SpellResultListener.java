/*
 * Handles the spell test's results the same way as the pronounce listener: it refreshes the pinyin
 * list when present, shows a TestResultFragment in the detail frame and rebuilds the options menu.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.TestResultFragment;

import java.util.ArrayList;

class SpellResultListener implements TestResultCallback {

    final PinyinTestStarter owner;

    SpellResultListener(PinyinTestStarter owner) {
        this.owner = owner;
    }

    @Override
    public void onResultsReady(ArrayList resultWords, ArrayList wrongIndexes, ArrayList userAnswers) {
        // The list fragment field can be null, so it is checked before its rows are refreshed to
        // reflect the finished test.
        if (owner.activity.pinyinListFragment != null) {
            owner.activity.pinyinListFragment.refreshList();
        }
        owner.activity.resultFragment = new TestResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wrong indexs", wrongIndexes);
        bundle.putSerializable("result words", resultWords);
        bundle.putSerializable("user answers", userAnswers);
        owner.activity.resultFragment.setArguments(bundle);
        FragmentTransactions.replaceFragment(owner.activity.getSupportFragmentManager(),
                R.id.second_content_frame, owner.activity.resultFragment, true);
        owner.activity.invalidateOptionsMenu();
    }
}
