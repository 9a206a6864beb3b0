package com.zenvonor.lc.controller;

import android.os.Bundle;
import android.support.v4.app.af;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.FragmentTransactions;
import com.zenvonor.lc.ui.ExplainFragment;
import com.zenvonor.lc.ui.OnTextSelectedListener;

class AboutFragmentListener implements OnTextSelectedListener{
	final AboutActivity activity;
	
	AboutFragmentListener(AboutActivity a){activity=a;}
	
	@Override
	public void onTextSelected(String content) {
		af ft = activity.f().a();
		activity.explainFragment = new ExplainFragment();
		Bundle b = new Bundle();
		b.putString("explain_content", content);
		activity.explainFragment.b(b);
		// Unlike the activities, this goes through a transaction from f().a() and finishes the
		// chain with .a(null).b().
		FragmentTransactions.addFragment(ft, R.id.content_frame,
				activity.explainFragment, true)
				.a((String) null)
				.b();
	}
	
}
