/*
 * Receives the pronounce test's results and refreshes the pinyin list if one exists. It then shows
 * a result fragment in the detail frame with the words, wrong indexes and answers, and rebuilds
 * the options menu.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.TestResultFragment;

import java.util.ArrayList;

class PronounceResultListener implements TestResultCallback {

    final PinyinTestStarter owner;

    PronounceResultListener(PinyinTestStarter owner) {
        this.owner = owner;
    }

    @Override
    public void onResultsReady(ArrayList wordList, ArrayList mistakeIndexes, ArrayList answers) {
        if (owner.activity.pinyinListFragment != null) {
            owner.activity.pinyinListFragment.refreshList();
        }
        owner.activity.resultFragment = new TestResultFragment();
        Bundle bundle = new Bundle();
        // The key strings, spelled as written, must match what the result fragment reads.
        // ArrayList is Serializable, so the lists fit in the Bundle.
        bundle.putSerializable("wrong indexs", mistakeIndexes);
        bundle.putSerializable("result words", wordList);
        bundle.putSerializable("user answers", answers);
        owner.activity.resultFragment.setArguments(bundle);
        FragmentTransactions.replaceFragment(owner.activity.getSupportFragmentManager(),
                R.id.second_content_frame, owner.activity.resultFragment, true);
        owner.activity.invalidateOptionsMenu();
    }
}
