package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.VocabListFragment;

/** Activity showing the time vocabulary list */
public class TimeActivity extends android.support.v7.app.f {
	private VocabListFragment timeFragment;

	/**
	 * While manager.d() is above zero, back calls manager.c() instead of leaving the activity.
	 */
	@Override
	public void onBackPressed() {
		android.support.v4.app.t manager = f();
		if (manager.d() > 0) {
			manager.c();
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
		if (timeFragment == null) {
			timeFragment = new VocabListFragment();
			Bundle bundle = new Bundle();
			// DateTabChangeListener passes 2 under the same "type" key to the same fragment class.
			bundle.putInt("type", 3);
			timeFragment.b(bundle);
			// The false flag is given here, while the listeners that open result screens give
			// true.
			FragmentTransactions.replaceFragment(f(),
					R.id.content_frame, timeFragment, false);
		}
	}

}
