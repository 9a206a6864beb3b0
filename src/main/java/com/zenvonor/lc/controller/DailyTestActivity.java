/*
 * Shows a daily expression test: one DailyTestFragment in the common container, with a
 * DailyTestListener attached before it is placed, and a toolbar home button that finishes the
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
import com.zenvonor.lc.ui.DailyTestFragment;
import com.zenvonor.lc.ui.DailyTestResultFragment;

public class DailyTestActivity extends AppCompatActivity {

    private DailyTestFragment dailyTestFragment;

    DailyTestResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_container);

        // Volume keys adjust the media stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ToolbarUtils.setupTitleRes(this, R.string.title_activity_daily_expression_test);

        // Each new activity instance starts with this field null, so a fresh fragment and listener
        // are made on every onCreate.
        if (this.dailyTestFragment == null) {
            this.dailyTestFragment = new DailyTestFragment();
            this.dailyTestFragment.setListener(new DailyTestListener(this));

            FragmentTransactions.replaceFragment(this.getSupportFragmentManager(), R.id.content_frame, this.dailyTestFragment, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // true means the home press is consumed; any other item takes the superclass result.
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
