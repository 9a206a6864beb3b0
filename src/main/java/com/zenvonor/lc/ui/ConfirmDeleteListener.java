/*
 * Handles the Yes button of the delete confirmation by asking the download fragment to delete the
 * voice at the row position captured when the row was bound.
 */
package com.zenvonor.lc.ui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	ConfirmDeleteListener(DeleteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		outer.adapter.owner.deleteVoice(outer.position);
	}
}
