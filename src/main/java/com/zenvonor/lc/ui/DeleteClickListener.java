/*
 * Opens a yes/no confirmation, built on the owning fragment's activity, when a row's delete button
 * is tapped. The row position is fixed when the adapter binds the row; Yes passes it to the
 * fragment's deleteVoice and No does nothing.
 */
package com.zenvonor.lc.ui;

import android.app.AlertDialog;
import android.view.View;

import com.zenvonor.lc.R;

class DeleteClickListener implements View.OnClickListener {
	final DownloadListAdapter adapter;
	final int position;

	DeleteClickListener(DownloadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		// A new dialog is built and shown on every tap, and nothing is deleted until Yes is
		// pressed.
		AlertDialog deleteDialog = new AlertDialog.Builder(
				adapter.owner.getActivity())
				.setTitle(R.string.alert)
				.setMessage(
						adapter.owner
								.getString(R.string.alert_delete_offline_file))
				.setNegativeButton(R.string.common_no,
						new CancelDeleteListener(this))
				.setPositiveButton(R.string.common_yes,
						new ConfirmDeleteListener(this)).create();
		deleteDialog.show();
	}
}
