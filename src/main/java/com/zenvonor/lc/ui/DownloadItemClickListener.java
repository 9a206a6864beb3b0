/*
 * Starts a download for the tapped row; startDownload itself checks network and storage and turns
 * the position into an archive name.
 */
package com.zenvonor.lc.ui;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadFragment fragment;

    DownloadItemClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.startDownload(position);
    }
}
