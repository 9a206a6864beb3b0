/*
 * Routes a test-type choice on the vocabulary test activity. Type 0 opens the category list and
 * types 1 to 6 open the page list of that HSK level, both in the first frame and on the back
 * stack. Type 7 starts the mistake test right away in the detail frame. Each call makes one result
 * listener that is handed to every test started from the chosen list.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.HskListFragment;
import com.zenvonor.lc.ui.OnCategorySelectedListener;
import com.zenvonor.lc.ui.VocabTestFragment;

class VocabTestSelector implements OnCategorySelectedListener {

    final VocabTestActivity activity;

    VocabTestSelector(VocabTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(int testType) {
        VocabResultListener resultListener = new VocabResultListener(this);
        // Any other testType matches no case and changes nothing.
        switch (testType) {
            case 0:
                activity.categoryFragment = new HskListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("table", "category_vocab");
                // Category lists use the single-argument lesson callback, which HskListFragment
                // wires only for tables other than hsk.
                activity.categoryFragment.setCategoryListener(new CategoryLessonListener(this, resultListener));
                activity.categoryFragment.setArguments(bundle1);
                FragmentTransactions.replaceFragment(activity.getSupportFragmentManager().beginTransaction(),
                        R.id.first_content_frame, activity.categoryFragment, true)
                        .addToBackStack(null)
                        .commit();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                activity.categoryFragment = new HskListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("table", "hsk");
                // The level doubles as the test type, so choosing type 3 makes the list count
                // pages over the third HSK level's words.
                bundle.putInt("level", testType);
                activity.categoryFragment.setLessonListener(new HskLessonListener(this, resultListener));
                activity.categoryFragment.setArguments(bundle);
                FragmentTransactions.replaceFragment(activity.getSupportFragmentManager().beginTransaction(),
                        R.id.first_content_frame, activity.categoryFragment, true)
                        .addToBackStack(null)
                        .commit();
                break;
            case 7:
                // The mistake test skips the list step, so it is built directly and the list pane
                // is hidden at once.
                activity.practiceFragment = new VocabTestFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("table", "mistake_vocab");
                activity.practiceFragment.setArguments(bundle2);
                activity.practiceFragment.setListener(resultListener);
                FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(),
                        R.id.second_content_frame, activity.practiceFragment, true);
                activity.detailContainer.setVisibility(View.VISIBLE);
                activity.listContainer.setVisibility(View.GONE);
                break;
        }
    }
}
