/*
 * Handles a text selection in the about screen by wrapping the selected text in a new
 * ExplainFragment, under the "explain_content" argument, and stacking it over content_frame.
 */
package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.ExplainFragment;
import com.zenvonor.lc.ui.OnTextSelectedListener;

class AboutFragmentListener implements OnTextSelectedListener{
	final AboutActivity activity;
	
	AboutFragmentListener(AboutActivity a){activity=a;}
	
	@Override
	public void onTextSelected(String content) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// Each selection builds a new fragment, and the activity's explainFragment field holds
		// only the latest one.
		activity.explainFragment = new ExplainFragment();
		Bundle b = new Bundle();
		b.putString("explain_content", content);
		activity.explainFragment.setArguments(b);
		// Unlike the activities, this goes through a transaction from
		// getSupportFragmentManager().beginTransaction() and finishes the chain with
		// .addToBackStack(null).commit().
		FragmentTransactions.addFragment(ft, R.id.content_frame,
				activity.explainFragment, true)
				.addToBackStack(null)
				.commit();
	}
	
}
