/*
 * Shows the about screen: a single AboutFragment in the common container, with three listener
 * objects for its description, email and score actions. The toolbar's home button closes the
 * activity.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.AboutFragment;
import com.zenvonor.lc.ui.ExplainFragment;

public class AboutActivity extends AppCompatActivity {

    private AboutFragment aboutFragment;

    ExplainFragment explainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_container);

        // Volume keys then change the media volume while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleRes(this, R.string.title_activity_about);

        // Fields start null in each new activity instance, so this branch runs on every onCreate,
        // recreation included.
        if (this.aboutFragment == null) {
            this.aboutFragment = new AboutFragment();
            this.aboutFragment.setDescriptionListener(
                    new AboutFragmentListener(this));
            this.aboutFragment.setEmailListener(new AboutSectionListener(this));
            this.aboutFragment.setScoreListener(new AboutLinkListener(this));

            FragmentTransactions.replaceFragment(this.getSupportFragmentManager(),
                    R.id.content_frame, this.aboutFragment, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true marks the home press as handled; other items take the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                super.finish();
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
