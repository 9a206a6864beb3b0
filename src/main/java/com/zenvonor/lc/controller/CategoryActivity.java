/*
 * Runs the category vocabulary flow in two stacked frames. The first frame starts with an
 * HskListFragment given the category_vocab table name. When wordListFragment holds a non-empty
 * vocab list, the test action puts a VocabTestFragment in the second frame and hides the first.
 * Back first undoes that swap and only then falls through to normal back handling.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.HskListFragment;
import com.zenvonor.lc.ui.VocabQueryFragment;
import com.zenvonor.lc.ui.VocabTestFragment;
import com.zenvonor.lc.ui.VocabTestResultFragment;

public class CategoryActivity extends AppCompatActivity {

    private HskListFragment listFragment;
    VocabQueryFragment wordListFragment;
    VocabTestFragment testFragment;
    VocabTestResultFragment detailFragment;
    FrameLayout firstContainer;
    FrameLayout secondContainer;

    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();

        // Both fragments that can occupy the second frame are removed in one transaction, each
        // only if it is added, and then the frames swap back. The back stack is not touched on
        // this path.
        if (this.secondContainer.getVisibility() == View.VISIBLE) {
            FragmentTransaction ft = fm.beginTransaction();
            if (this.testFragment != null && this.testFragment.isAdded()) {
                ft.remove(this.testFragment);
            }
            if (this.detailFragment != null && this.detailFragment.isAdded()) {
                ft.remove(this.detailFragment);
            }

            ft.commit();

            this.secondContainer.setVisibility(View.GONE);
            this.firstContainer.setVisibility(View.VISIBLE);
        } else {
            // When fm.getBackStackEntryCount() is 1 and listFragment exists, the category title is
            // restored before the default back handling runs.
            if (fm.getBackStackEntryCount() == 1
                    && listFragment != null) {
                getSupportActionBar().setTitle(R.string.title_activity_category);
            }
            super.onBackPressed();
        }

        // Runs on both paths, so the options menu is rebuilt for whichever frame is now in front.
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_two_containers);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleRes(this, R.string.title_activity_category);

        this.firstContainer = this.findViewById(R.id.first_content_frame);
        this.secondContainer = this.findViewById(R.id.second_content_frame);

        // Null on every new instance, so this branch runs in each onCreate.
        if (this.listFragment == null) {
            this.listFragment = new HskListFragment();
            this.listFragment.setCategoryListener(new CategoryListListener(this));

            Bundle bundle = new Bundle();
            bundle.putSerializable("table",
                    "category_vocab");
            this.listFragment.setArguments(bundle);

            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.first_content_frame,
                    this.listFragment, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vocab, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                super.finish();
            }
            break;
            case R.id.do_test: {
                // The guard skips the test when no word list fragment is set or its list is null
                // or empty, so VocabTestFragment never gets such a dataSources value. Either way,
                // control then drops into the default branch.
                if (wordListFragment != null
                        && wordListFragment.getVocabList() != null
                        && wordListFragment.getVocabList().size() > 0) {

                    CategoryTestListener listener = new CategoryTestListener(this);

                    this.testFragment = new VocabTestFragment();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataSources", wordListFragment.getVocabList());
                    this.testFragment.setArguments(bundle);

                    // The listener is attached before replaceFragment hands the fragment over.
                    this.testFragment.setListener(listener);

                    FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.second_content_frame, this.testFragment, true);


                    // With the test frame shown and the list frame hidden, onBackPressed takes its
                    // branch that undoes the test.
                    this.secondContainer.setVisibility(View.VISIBLE);
                    this.firstContainer.setVisibility(View.GONE);

                    invalidateOptionsMenu();
                }
            }
            // Falls through to the default handling
            default: {
                result = super.onOptionsItemSelected(item);
            }
            break;
        }

        return result;
    }
}
