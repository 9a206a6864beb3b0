package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

import com.zenvonor.lc.R;
import com.zenvonor.lc.common.Constants;
import com.zenvonor.lc.ui.VocabListFragment;

import java.util.ArrayList;

class DateTabChangeListener implements TabHost.OnTabChangeListener {
	final DateActivity activity;
	
	DateTabChangeListener(DateActivity a){activity=a;}

	@Override
	public void onTabChanged(String tabId) {
		FragmentManager fm = activity.getSupportFragmentManager();
		// tabFragments is rebuilt only when its size differs from DAILY_TABS. Index i matches
		// DAILY_TABS[i], and an entry can be null when fm.findFragmentByTag found nothing for that name.
		if(activity.tabFragments.size()!=Constants.DAILY_TABS.length){
			activity.tabFragments.clear();
			for (int i = 0; i < Constants.DAILY_TABS.length; i++) {
				activity.tabFragments.add((VocabListFragment) fm.findFragmentByTag(Constants.DAILY_TABS[i]));
			}
		}
		activity.transaction = fm.beginTransaction();
		// take out every tab fragment that is not hidden
		for (VocabListFragment fragment : (ArrayList<VocabListFragment>) activity.tabFragments) {
			if (fragment != null && !fragment.isDetached()) {
				activity.transaction.detach(fragment);
			}
		}
		// bring back or create the fragment of the selected tab
		for (int i = 0; i < Constants.DAILY_TABS.length; i++) {
			// Tab ids are matched without regard to case. A new fragment is added with tabId as
			// its tag and gets type 2 and the tab name as arguments.
			if (tabId.equalsIgnoreCase(Constants.DAILY_TABS[i])) {
				VocabListFragment tabFragment = (VocabListFragment) activity.tabFragments
						.get(i);
				if (tabFragment != null) {
					activity.transaction.attach(tabFragment);
				} else {
					tabFragment = new VocabListFragment();
					Bundle b = new Bundle();
					b.putInt("type", 2);
					b.putString("name", tabId);
					tabFragment.setArguments(b);
					activity.transaction.add(
							R.id.realtabcontent, tabFragment, tabId);
					activity.tabFragments.set(i, tabFragment);
				}
			}
		}
		// The transaction is committed before refreshTabs runs.
		activity.transaction.commit();
		activity.refreshTabs();
	}
	
}
