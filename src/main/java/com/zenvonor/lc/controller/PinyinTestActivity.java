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
import com.zenvonor.lc.ui.ExplainFragment;
import com.zenvonor.lc.ui.PinyinSpellTestFragment;
import com.zenvonor.lc.ui.PinyinPronounceTestFragment;
import com.zenvonor.lc.ui.PinyinTestListFragment;
import com.zenvonor.lc.ui.TestResultFragment;

/**
 * The test list sits in the first container and the running test in the second. Only one of the
 * two containers is visible at a time.
 */
public class PinyinTestActivity extends AppCompatActivity {
	PinyinTestListFragment pinyinListFragment;
	PinyinPronounceTestFragment pronounceFragment;
	PinyinSpellTestFragment spellFragment;
	TestResultFragment resultFragment;
	FrameLayout listContainer, detailContainer;
	private ExplainFragment explainFragment; // fragment to show explain

	/** Override back function */
	@Override
	public void onBackPressed() {
		// With a test showing, back first closes an explain fragment when isDetached() is false. Otherwise
		// it drops every test fragment whose isAdded() is true, shows the list again and restores the
		// list title.
		if (detailContainer.getVisibility() == View.VISIBLE) {
			if(explainFragment!=null && !explainFragment.isDetached()){
				FragmentTransactions.detachFragment(getSupportFragmentManager(), explainFragment,true);
				return;
			}else{
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				if (pronounceFragment!=null && pronounceFragment.isAdded())
					ft.remove(pronounceFragment);
				if (resultFragment!=null && resultFragment.isAdded())
					ft.remove(resultFragment);
				if (spellFragment!=null && spellFragment.isAdded())
					ft.remove(spellFragment);
				ft.commit();
				detailContainer.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
				pinyinListFragment.refreshList();
				getSupportActionBar().setTitle(getResources().getString(
						R.string.title_activity_pinyin_test_list));
			}
		} else {
			super.onBackPressed();
		}
		// Runs on both paths, so the info item can be shown or hidden again to match the new
		// state.
		invalidateOptionsMenu();
	}

	/** Set up the containers and the test list */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_two_containers);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ToolbarUtils.setupTitleRes(this,
				R.string.title_activity_pinyin_test_list);
		listContainer = findViewById(R.id.first_content_frame);
		detailContainer = findViewById(R.id.second_content_frame);
		// The field is null on every new instance, so the list fragment and its two listeners are
		// built on each create; the new list replaces one restored with a recreated activity.
		if (pinyinListFragment == null) {
			pinyinListFragment = new PinyinTestListFragment();
			pinyinListFragment.setMistakeListener(new PinyinNoMistakeDialog(
					this));
			pinyinListFragment.setTestSelectListener(new PinyinTestStarter(this));
		}
		FragmentTransactions.replaceFragment(getSupportFragmentManager(), R.id.first_content_frame,
				pinyinListFragment,false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_pinyin_test, menu);
		// Info starts hidden; it is shown elsewhere once a test is open.
		menu.findItem(R.id.action_info).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_info:
			FragmentManager fm=getSupportFragmentManager();
			if(explainFragment==null || explainFragment.isDetached()){
				Bundle b=explainFragment==null ? new Bundle() : explainFragment.getArguments();
				// The explain text follows the test in use, with pronounce checked before spell,
				// each time the overlay is shown.
				if(pronounceFragment!=null && pronounceFragment.isVisible()){
					b.putString("explain_content", "pinyin_pronounce");
				}else if(spellFragment!=null && spellFragment.isVisible()){
					b.putString("explain_content", "pinyin_spell");
				}
				if(explainFragment==null){
					explainFragment=new ExplainFragment();
					explainFragment.setArguments(b);
					FragmentTransactions.addFragment(fm, R.id.second_content_frame, explainFragment,true);
				}else{
					FragmentTransactions.attachFragment(fm, explainFragment, true);
				}
			}else{
				FragmentTransactions.detachFragment(fm, explainFragment,true);
			}
			invalidateOptionsMenu();
			break;
		// Only unhandled items go to super; home and info are consumed with true.
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
