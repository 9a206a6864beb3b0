/*
 * Starts an HSK vocabulary test for one level and page when a row of an HSK page list is tapped.
 * It replaces the activity's practiceFragment, shows it in the detail frame and hides the list
 * pane; results go to the given callback.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.LevelLessonListener;
import com.zenvonor.lc.ui.VocabTestFragment;

class HskLessonListener implements LevelLessonListener {

    final VocabTestSelector owner;
    final TestResultCallback resultListener;

    HskLessonListener(VocabTestSelector owner, TestResultCallback resultListener) {
        this.owner = owner;
        this.resultListener = resultListener;
    }

    @Override
    public void onLessonSelected(int position, int level) {
        owner.activity.practiceFragment = new VocabTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("table", "hsk");
        bundle.putInt("level", level);
        // Row 0 is the adapter's random-test row, and other rows are page numbers from 1. With 50
        // words a page, row 3 means words 101 to 150.
        if (position == 0) {
            bundle.putBoolean("random", true);
        } else {
            bundle.putInt("lesson", position);
        }
        owner.activity.practiceFragment.setArguments(bundle);
        owner.activity.practiceFragment.setListener(resultListener);
        FragmentTransactions.replaceFragment(owner.activity.getSupportFragmentManager(),
                R.id.second_content_frame, owner.activity.practiceFragment, true);
        owner.activity.detailContainer.setVisibility(View.VISIBLE);
        owner.activity.listContainer.setVisibility(View.GONE);

    }
}
