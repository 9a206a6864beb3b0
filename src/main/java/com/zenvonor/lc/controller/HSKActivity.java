/*
 * Runs the HSK vocabulary flow in two stacked frames. The first frame starts with an
 * HskLevelListFragment whose selections go to an HskListListener. The test action runs a
 * VocabTestFragment on the current word list in the second frame. Back first removes the test and
 * result fragments and swaps the frames back before any normal back handling. onCreateOptionsMenu
 * also logs the state of the level fragment.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.HskListFragment;
import com.zenvonor.lc.ui.HskLevelListFragment;
import com.zenvonor.lc.ui.VocabQueryFragment;
import com.zenvonor.lc.ui.VocabTestFragment;
import com.zenvonor.lc.ui.VocabTestResultFragment;

public class HSKActivity extends AppCompatActivity {

    private HskLevelListFragment hskFragment;
    HskListFragment listFragment;
    VocabQueryFragment wordListFragment;
    VocabTestFragment testFragment;
    VocabTestResultFragment detailFragment;
    FrameLayout firstContainer;
    FrameLayout secondContainer;

    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();

        // Only fragments that are currently added are removed, all in one commit. The frames then
        // swap back without popping the back stack.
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
            // When fm.getBackStackEntryCount() is 1 and listFragment exists, the title returns to
            // "HSK" as set in onCreate, before the default back handling runs.
            if (fm.getBackStackEntryCount() == 1
                    && listFragment != null) {
                getSupportActionBar().setTitle("HSK");
            }
            super.onBackPressed();
        }

        // Runs on both paths, so the menu is rebuilt for the frame now in front.
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_two_containers);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleText(this, "HSK");

        this.firstContainer = this.findViewById(R.id.first_content_frame);
        this.secondContainer = this.findViewById(R.id.second_content_frame);

        // The field is null in each new instance, so this branch always runs. The replace below
        // sits outside it and also runs on every onCreate.
        if (this.hskFragment == null) {
            this.hskFragment = new HskLevelListFragment();
            this.hskFragment.setOnSelectListener(new HskListListener(this));
        }

        FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.first_content_frame,
                this.hskFragment, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vocab, menu);

        if (this.hskFragment != null) {
            // These values are only written to the debug log; the inflated menu is the same
            // whatever they are.
            boolean lessonVisible = this.hskFragment.isVisible();
            boolean lessonAdded = this.hskFragment.isAdded();
            boolean lessonDetached = this.hskFragment.isDetached();
            Log.d("HSKActivity", "isLessonListVisible = " + lessonVisible);
            Log.d("HSKActivity", "isLessonListAdded = " + lessonAdded);
            Log.d("HSKActivity", "isLessonListAttach = " + lessonDetached);
        }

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
                // A test needs a word list fragment holding at least one entry; otherwise nothing
                // changes and control drops into the default branch.
                if (this.wordListFragment != null
                        && this.wordListFragment.getVocabList() != null
                        && this.wordListFragment.getVocabList().size() > 0) {

                    // A new listener and test fragment are made on each press, replacing the
                    // references kept from any earlier test.
                    HskTestListener listener = new HskTestListener(this);

                    this.testFragment = new VocabTestFragment();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataSources", wordListFragment.getVocabList());
                    this.testFragment.setArguments(bundle);

                    this.testFragment.setListener(listener);

                    FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.second_content_frame,
                            this.testFragment, true);

                    // With the second frame in front, onBackPressed takes its branch that tears
                    // the test down.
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
