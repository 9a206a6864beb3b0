package com.zenvonor.lc.controller;

import android.content.Intent;
import android.net.Uri;

import com.zenvonor.lc.ui.OnTextEnteredListener;

/**
 * Opens the store page of the package name it is given.
 */
class AboutLinkListener implements OnTextEnteredListener {
	final AboutActivity activity;

	AboutLinkListener(AboutActivity a){activity=a;}

	@Override
	public void onTextEntered(String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName)));
	}
}
