/*
 * Removes an installed voice once a preceding step finishes: it first asks the UI thread to show
 * the owner's progress dialog, then deletes the downloaded archive and its extracted folder under
 * the voice directory.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.FileUtil;
import com.zenvonor.lc.core.OnFinishListener;

import java.io.File;

class DeleteVoiceTask implements OnFinishListener {
	final DownloadFragment owner;
	final int index;

	DeleteVoiceTask(DownloadFragment owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onFinish() {
		owner.getActivity().runOnUiThread(new ShowDialogTask(this));
		// The archive name is looked up by list index, so the index must still match the owner's
		// list when this runs.
		String name = owner.getArchiveName(index);
		String zipPath = FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/", name
				+ ".zip");
		String extracted = FileUtil.getVoiceDirPath("/com.zenvonor.lc/voice/", name);
		File zipFile = new File(zipPath);
		File extractedFile = new File(extracted);
		FileUtil.deleteRecursively(zipFile);
		FileUtil.deleteRecursively(extractedFile);
		FileUtil.deleteRecursively(new File(name));
	}
}
