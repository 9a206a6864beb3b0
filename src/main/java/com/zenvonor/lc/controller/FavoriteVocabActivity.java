/*
 * Shows the saved vocabulary in the first of two frames and runs a test on it in the second.
 * onCreate adds a new VocabQueryFragment with type 2 and passes a FavoriteListListener to
 * setEmptyFavoriteListener. The test action builds a VocabTestFragment from that fragment's vocab
 * list, shows the second frame and hides the first. Back undoes that swap before it lets normal
 * back handling run.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.VocabQueryFragment;
import com.zenvonor.lc.ui.VocabTestFragment;
import com.zenvonor.lc.ui.VocabTestResultFragment;

public class FavoriteVocabActivity extends AppCompatActivity {

    private VocabQueryFragment wordListFragment;
    private VocabTestFragment testFragment;
    VocabTestResultFragment detailFragment;

    private FrameLayout firstContainer;
    private FrameLayout secondContainer;

    boolean testMode;

    @Override
    public void onBackPressed() {

        // Removes whichever of the test and result fragments is added, in one transaction, and
        // then swaps the frames back. The activity only leaves on a back press made while the
        // second frame is hidden.
        if (this.secondContainer.getVisibility() == View.VISIBLE) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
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
            super.onBackPressed();
        }

        // Runs after either path, so the menu matches the frame that is now shown.
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_two_containers);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleRes(this, R.string.title_activity_favorite);

        this.testMode = false;

        // There is no null check here, so a new list fragment is built and placed in the first
        // frame on every onCreate.
        this.wordListFragment = new VocabQueryFragment();

        this.firstContainer = this.findViewById(R.id.first_content_frame);
        this.secondContainer = this.findViewById(R.id.second_content_frame);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        this.wordListFragment.setArguments(bundle);
        this.wordListFragment.setEmptyFavoriteListener(
                new FavoriteListListener(this));

        FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.first_content_frame,
                this.wordListFragment, false);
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
                // The test is built from whatever getVocabList returns at this moment, with no
                // check on its size.
                FavoriteTestListener listener = new FavoriteTestListener(this);

                this.testFragment = new VocabTestFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("dataSources", this.wordListFragment.getVocabList());
                this.testFragment.setArguments(bundle);

                this.testFragment.setListener(listener);

                FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.second_content_frame,
                        this.testFragment, true);

                // This visibility pair is what onBackPressed tests to decide whether to undo the
                // test.
                this.secondContainer.setVisibility(View.VISIBLE);
                this.firstContainer.setVisibility(View.GONE);

                invalidateOptionsMenu();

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
