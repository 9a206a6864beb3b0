package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.callback.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.LessonListener;
import com.zenvonor.lc.ui.VocabTestFragment;

/**
 * Starts a vocabulary test from the category list. position is the raw row index from the list.
 */
class CategoryLessonListener implements LessonListener {

    final VocabTestSelector owner;
    final TestResultCallback resultListener;

    CategoryLessonListener(VocabTestSelector owner, TestResultCallback resultListener) {
        this.owner = owner;
        this.resultListener = resultListener;
    }

    @Override
    public void onLessonSelected(int position) {
        owner.activity.testFragment = new VocabTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("table", "category_vocab");
        // Row 0 is the random-test row. Any other row is passed on as its lesson number, so row 1
        // is the first category.
        if (position == 0) {
            bundle.putBoolean("random", true);
        } else {
            bundle.putInt("lesson", position);
        }
        owner.activity.testFragment.setArguments(bundle);
        owner.activity.testFragment.setResultListener(resultListener);
        FragmentTransactions.replaceFragment(owner.activity.getSupportFragmentManager(), R.id.second_content_frame,
                owner.activity.testFragment, true);
        owner.activity.testView.setVisibility(View.VISIBLE);
        owner.activity.selectView.setVisibility(View.GONE);
    }
}
