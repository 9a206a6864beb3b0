/*
 * Starts a vocabulary test when a row of the category list is tapped. It builds a fresh test
 * fragment on the activity's shared practiceFragment field, passes it the table and lesson choice,
 * puts it in the detail frame and hides the list pane. Results go to the callback handed in at
 * construction.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ads.TestResultCallback;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.LessonListener;
import com.zenvonor.lc.ui.VocabTestFragment;

class CategoryLessonListener implements LessonListener {

    final VocabTestSelector owner;
    final TestResultCallback resultListener;

    CategoryLessonListener(VocabTestSelector owner, TestResultCallback resultListener) {
        this.owner = owner;
        this.resultListener = resultListener;
    }

    @Override
    public void onLessonSelected(int position) {
        owner.activity.practiceFragment = new VocabTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("table", "category_vocab");
        // Row 0 is the random-test row the list adapter adds on top. Tapping row 2 stores lesson
        // 2, which the adapter draws from category index 1.
        if (position == 0) {
            bundle.putBoolean("random", true);
        } else {
            bundle.putInt("lesson", position);
        }
        owner.activity.practiceFragment.setArguments(bundle);
        owner.activity.practiceFragment.setListener(resultListener);
        FragmentTransactions.replaceFragment(owner.activity.getSupportFragmentManager(), R.id.second_content_frame,
                owner.activity.practiceFragment, true);
        owner.activity.detailContainer.setVisibility(View.VISIBLE);
        owner.activity.listContainer.setVisibility(View.GONE);
    }
}
