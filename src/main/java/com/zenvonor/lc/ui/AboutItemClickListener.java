/*
 * Turns a tap on a row of the about screen's list into a call on one of the fragment's listeners,
 * chosen by the row's position; rows 0, 1 and 3 act, and any other position does nothing.
 */
package com.zenvonor.lc.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

class AboutItemClickListener implements AdapterView.OnItemClickListener {
	final AboutFragment fragment;

	AboutItemClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0: // description
			fragment.descriptionListener.onTextSelected("app_description");
			break;
		case 1: // email
			fragment.emailListener.onAnswerText("contact@mail.example");
			break;
		case 3: // mark score
			// Looks up this app's own package and passes its name to the score listener; if the
			// lookup fails, only the stack trace is printed.
			PackageManager manager = fragment.getActivity().getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(fragment.getActivity()
						.getPackageName(), 0);
				fragment.scoreListener.onTextEntered(info.packageName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
