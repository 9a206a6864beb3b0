package com.zenvonor.lc.controller;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.core.ToolbarUtils;
import com.zenvonor.lc.ui.CategoryListFragment;
import com.zenvonor.lc.ui.HskListFragment;
import com.zenvonor.lc.ui.VocabTestFragment;
import com.zenvonor.lc.ui.VocabTestResultFragment;

/** Activity for vocabulary tests */
public class VocabTestActivity extends AppCompatActivity {
	/**
	 * The list container and the detail container are shown one at a time, and back toggles
	 * between them.
	 */
	CategoryListFragment testListFragment;
	HskListFragment categoryFragment;
	VocabTestFragment practiceFragment;
	VocabTestResultFragment resultFragment;
	FrameLayout listContainer, detailContainer;

	/** Set up proper frame visibility settings */
	@Override
	public void onBackPressed() {
		// With the detail container visible, back drops the practice fragment and the result
		// fragment, each only when it exists and its isAdded() is true, then shows the list again. Only
		// the list view leaves the activity.
		if (detailContainer.getVisibility() == View.VISIBLE) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (practiceFragment!=null &&  practiceFragment.isAdded())
				ft.remove(practiceFragment);
			if (resultFragment!=null && resultFragment.isAdded()) {
				ft.remove(resultFragment);
			}
			ft.commit();
			detailContainer.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			testListFragment.refreshList();
		} else {
			super.onBackPressed();
		}
	}

	/** Instantiate the list fragment on create */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_two_containers);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ToolbarUtils.setupTitleRes(this, R.string.title_activity_vocabulary_test);
		listContainer = findViewById(R.id.first_content_frame);
		detailContainer = findViewById(R.id.second_content_frame);
		// The field is null on each new instance, so the list and its mistake and selection
		// listeners are set up on every create.
		if (testListFragment == null) {
			testListFragment = new CategoryListFragment();
			testListFragment.setMistakeTestListener(new VocabNoMistakeDialog(this));
			testListFragment.setCategoryListener(new VocabTestSelector(this));
			FragmentTransactions.replaceFragment(getSupportFragmentManager(),
					R.id.first_content_frame, testListFragment, false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
