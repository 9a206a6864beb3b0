/*
 * Opens the lesson list for a chosen HSK level. It titles the action bar, passes the level, table
 * and type as arguments, and places the activity's list fragment in the first container on the
 * back stack.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.HskListFragment;
import com.zenvonor.lc.ui.HskSelectListener;

class HskListListener implements HskSelectListener{
	final HSKActivity activity;
	
	HskListListener(HSKActivity a){activity=a;}

	@Override
	public void onSelect(int id) {
		// The id is zero-based, so id 0 gives the title "HSK 1" and the level argument 1.
		activity.getSupportActionBar().setTitle("HSK " + (id+1));
		// One list fragment is kept and reused. Each selection replaces its arguments through
		// setArguments(args) before it is placed again.
		if (activity.listFragment == null) {
			activity.listFragment = new HskListFragment();
			activity.listFragment.setLessonListener(new HskLevelLessonListener(this));
		}
		Bundle args = new Bundle();
		// The level is stored as a Serializable Integer and the table and type as Serializable
		// strings, not through putInt or putString.
		args.putSerializable("level", id+1);
		args.putSerializable("table", "hsk");
		args.putSerializable("type", "vocabulary");
		activity.listFragment.setArguments(args);
		FragmentTransactions.replaceFragment(activity.getSupportFragmentManager().beginTransaction(),R.id.first_content_frame,
						activity.listFragment,true)
						.addToBackStack(null)
						.commit();
		activity.invalidateOptionsMenu();
		
	}
	
}
