/*
 * Turns an answer-text callback into a feedback email. The given address becomes the only
 * recipient, the subject is the app name followed by " feedback", and the body lists the app name,
 * platform and installed version. It is sent through a system chooser.
 */
package com.zenvonor.lc.controller;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvonor.lc.R;
import com.zenvonor.lc.ui.OnAnswerTextListener;

class AboutSectionListener implements OnAnswerTextListener{
	final AboutActivity activity;
	
	AboutSectionListener(AboutActivity a){activity=a;}

	@Override
	public void onAnswerText(String email) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo pi;
		try {
			// Flag 0 asks for no extra package data. If NameNotFoundException is thrown, the whole
			// send is skipped, so no chooser appears.
			pi = pm.getPackageInfo(activity.getPackageName(), 0);
			String version = pi.versionName;
			// Two leading newlines leave empty lines above the details. For example, versionName
			// 2.1 gives "\n\napp name: <app_name>\nplatform: Android\nversion: 2.1".
			String body = "\n\n" + "app name: "
					+ activity.getResources().getString(R.string.app_name) + "\n"
					+ "platform: Android" + "\n" + "version: " + version;
			Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { email });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					activity.getResources().getString(R.string.app_name)
							+ " feedback");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			// The chooser lets the user pick which app sends; its title comes from a string
			// resource.
			activity.startActivity(Intent.createChooser(emailIntent,
					activity.getString(R.string.activity_about_send_email)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
