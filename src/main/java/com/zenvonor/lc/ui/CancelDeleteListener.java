/*
 * Handles the No button of the delete confirmation by doing nothing, so tapping it only closes the
 * dialog and keeps the voice files.
 */
package com.zenvonor.lc.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	CancelDeleteListener(DeleteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		return;
	}
}
