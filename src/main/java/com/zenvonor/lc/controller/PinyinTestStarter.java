/*
 * Opens the chosen pinyin test. For the pronounce or spell method it builds the matching test
 * fragment, wires a result listener that shows the results screen, puts the fragment in the detail
 * frame and sets the action bar title. The category and method strings reach the fragment through
 * its arguments.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.view.View;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.PinyinPronounceTestFragment;
import com.zenvonor.lc.ui.PinyinSpellTestFragment;
import com.zenvonor.lc.ui.TestSelectListener;

class PinyinTestStarter implements TestSelectListener {

    final PinyinTestActivity activity;

    PinyinTestStarter(PinyinTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTestSelected(String testCategory, String testItem) {
        String title = null;
        Bundle bundle = new Bundle();
        bundle.putString("test type", testCategory);
        bundle.putString("test method", testItem);
        // testItem must not be null, since equals is called on it. Any value other than pronounce
        // or spell creates no fragment, yet the panes still switch and the title stays as it was.
        if (testItem.equals("pronounce")) {
            activity.pronounceFragment = new PinyinPronounceTestFragment();
            activity.pronounceFragment.setListener(new PronounceResultListener(this));
            activity.pronounceFragment.setArguments(bundle);
            FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), R.id.second_content_frame,
                    activity.pronounceFragment, true);
            // Rebuilds the options menu so it matches the fragment now shown.
            activity.invalidateOptionsMenu();
            title = activity.getResources().getString(R.string.title_activity_pinyin_pronounce);
        } else if (testItem.equals("spell")) {
            activity.spellFragment = new PinyinSpellTestFragment();
            activity.spellFragment.setListener(new SpellResultListener(this));
            activity.spellFragment.setArguments(bundle);
            FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), R.id.second_content_frame,
                    activity.spellFragment, true);
            activity.invalidateOptionsMenu();
            title = activity.getResources().getString(R.string.title_activity_pinyin_spell);
        }
        activity.detailContainer.setVisibility(View.VISIBLE);
        activity.listContainer.setVisibility(View.GONE);
        // Null only when neither branch ran.
        if (title != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }
}
