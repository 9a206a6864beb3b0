/*
 * Shows the time vocabulary list as a VocabListFragment in content_frame under a fixed toolbar
 * title, with the music stream tied to the volume keys.
 */
package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.VocabListFragment;

/** Activity showing the time vocabulary list */
public class TimeActivity extends AppCompatActivity {
	private VocabListFragment timeFragment;

	/**
	 * While manager.getBackStackEntryCount() is above zero, back calls manager.popBackStack()
	 * instead of leaving the activity.
	 */
	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_container);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ToolbarUtils.setupTitleRes(this, R.string.title_activity_time_list);
		// timeFragment starts as null on each new instance, so every create, recreation included,
		// builds and places a fresh list fragment.
		if (timeFragment == null) {
			timeFragment = new VocabListFragment();
			Bundle bundle = new Bundle();
			// Type 3 picks the time list; the daily tabs build the same fragment class with type
			// 2.
			bundle.putInt("type", 3);
			timeFragment.setArguments(bundle);
			FragmentTransactions.replaceFragment(getSupportFragmentManager(),
					R.id.content_frame, timeFragment, false);
		}
	}

}
