/*
 * Shows the number vocabulary list and two optional overlays on top of it in the same container:
 * an ExplainFragment and a NumbersFragment, toggled from the menu and never shown together. Each
 * overlay is created and added once, then shown and hidden by attaching and detaching it, so the
 * same instance is kept between uses. Back closes whichever overlay is attached, then pops any
 * back stack entries, and only then leaves the activity. The explain item is hidden when
 * LocaleUtil.isChinese() is true.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.LocaleUtil;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.ExplainFragment;
import com.zenvonor.lc.ui.NumbersFragment;
import com.zenvonor.lc.ui.VocabListFragment;

public class NumberActivity extends AppCompatActivity {

    private VocabListFragment numberListFragment;
    private NumbersFragment numbersFragment;
    private ExplainFragment explainFragment;

    @Override
    public void onBackPressed() {
        FragmentManager fm = this.getSupportFragmentManager();

        // An open overlay is closed first. Otherwise, with fm.getBackStackEntryCount() above zero,
        // back stays in this activity; only at zero does the default back handling run.
        if (this.numbersFragment != null && !this.numbersFragment.isDetached()) {
            // Only one overlay is closed per press, the numbers overlay first.
            FragmentTransactions.detachFragment(fm, this.numbersFragment, true);
        } else if (this.explainFragment != null && !this.explainFragment.isDetached()) {
            FragmentTransactions.detachFragment(fm, this.explainFragment, true);
        } else if (fm.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the count does not shrink inside the loop and one
            // pop is queued for each entry.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_container);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleRes(this, R.string.title_activity_number_list);

        // Null in each new instance, so the list fragment is created on every onCreate.
        if (this.numberListFragment == null) {
            this.numberListFragment = new VocabListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            this.numberListFragment.setArguments(bundle);

            FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.content_frame, this.numberListFragment, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.number, menu);

        if (LocaleUtil.isChinese()) {
            // Hidden rather than removed, so the explain case still exists in
            // onOptionsItemSelected but cannot be picked from this menu.
            menu.findItem(R.id.explain).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item handled here returns true; only the default branch asks the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            // Home finishes directly instead of going through onBackPressed, so attached overlays
            // are not closed one by one first.
            case android.R.id.home: {
                super.finish();
            }
            break;
            case R.id.explain: {
                FragmentManager fm = this.getSupportFragmentManager();
                // The two overlays exclude each other: numbersFragment goes through detachFragment
                // unless its isDetached() holds.
                if (this.numbersFragment != null
                        && !this.numbersFragment.isDetached()) {
                    FragmentTransactions.detachFragment(fm, this.numbersFragment, true);
                }

                // Built and added only once. Later presses call attachFragment or detachFragment on
                // it depending on isDetached(), and never add it again.
                if (this.explainFragment == null) {
                    this.explainFragment = new ExplainFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("explain_content", "number");
                    this.explainFragment.setArguments(bundle);

                    FragmentTransactions.addFragment(fm, R.id.content_frame, this.explainFragment, true);
                } else {
                    if (this.explainFragment.isDetached()) {
                        FragmentTransactions.attachFragment(fm, this.explainFragment, true);
                    } else {
                        FragmentTransactions.detachFragment(fm, this.explainFragment, true);
                    }
                }
            }
            break;
            case R.id.numbers: {
                FragmentManager fm = this.getSupportFragmentManager();
                // Mirrors the explain case with the roles swapped: the explain overlay is closed
                // first, then numbersFragment is added once and toggled on later presses.
                if (this.explainFragment != null
                        && !this.explainFragment.isDetached()) {
                    FragmentTransactions.detachFragment(fm, this.explainFragment, true);
                }

                if (this.numbersFragment == null) {
                    this.numbersFragment = new NumbersFragment();

                    FragmentTransactions.addFragment(fm, R.id.content_frame, this.numbersFragment, true);
                } else {

                    if (this.numbersFragment.isDetached()) {
                        FragmentTransactions.attachFragment(fm, this.numbersFragment, true);
                    } else {
                        FragmentTransactions.detachFragment(fm, this.numbersFragment, true);
                    }
                }
            }
            break;
            default: {
                result = super.onOptionsItemSelected(item);
            }
            break;
        }

        return result;
    }
}
