/*
 * Deletes the voice cache directory's contents when the settings toggle turns on, passing the work
 * to the fragment's recursive delete.
 */
package com.zenvonor.lc.ui;

import com.zenvonor.lc.core.FileUtil;
import com.zenvonor.lc.view.ToggleListener;

import java.io.File;

class ClearVoiceCacheListener implements ToggleListener {
    final SettingsFragment fragment;

    ClearVoiceCacheListener(SettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onStateChanged(boolean state) {
        if (state) {
            // The path is relative to whatever root getVoiceFile resolves, and null is passed as
            // its second argument.
            File f = FileUtil.getVoiceFile("/com.zenvonor.lc/voice/", null);
            fragment.deleteFileRecursively(f, Boolean.FALSE);
        }
    }
}
