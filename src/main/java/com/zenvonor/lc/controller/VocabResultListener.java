/*
 * Receives a finished vocabulary test's word list, wrong indexes and user answers, and shows them
 * in a VocabTestResultFragment placed in the detail frame. VocabTestSelector makes one instance
 * per selection and shares it with every test path started from that selection.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.VocabTestResultFragment;

import java.util.ArrayList;

/**
 * Shows vocabulary test results. Unlike the pinyin listeners, it refreshes testListFragment and
 * leaves the options menu alone.
 */
class VocabResultListener implements TestResultCallback {

    final VocabTestSelector owner;

    VocabResultListener(VocabTestSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onResultsReady(ArrayList wordList, ArrayList wrongIndexes, ArrayList answers) {
        if (owner.activity.testListFragment != null) {
            owner.activity.testListFragment.refreshList();
        }
        owner.activity.resultFragment = new VocabTestResultFragment();
        Bundle bundle = new Bundle();
        // The three lists go under the same keys the pinyin result screens use, and the keys must
        // match exactly what the result fragment reads.
        bundle.putSerializable("wrong indexs", wrongIndexes);
        bundle.putSerializable("result words", wordList);
        bundle.putSerializable("user answers", answers);
        owner.activity.resultFragment.setArguments(bundle);
        FragmentTransactions.replaceFragment(owner.activity.getSupportFragmentManager(),
                R.id.second_content_frame, owner.activity.resultFragment, true);
    }
}
