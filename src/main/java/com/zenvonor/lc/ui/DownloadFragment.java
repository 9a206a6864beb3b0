/*
 * Lists the offline voice archives and downloads one when its row is tapped. startDownload checks
 * the network and external storage and shows an alert if either is missing. Otherwise it builds a
 * progress dialog and a VoiceDownloadTask whose callbacks show the dialog, report progress and
 * handle completion and install; dismissing the dialog cancels the task. The progressDialog field
 * is shared by these callbacks and by deleteVoice, so each new download or delete replaces the
 * dialog they act on.
 */
package com.zenvonor.lc.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvonor.lc.R;
import com.zenvonor.lc.core.BackgroundWorker;
import com.zenvonor.lc.core.VoiceDownloadTask;

/**
 * A {@link Fragment} for downloading voice archives.
 */
public class DownloadFragment extends Fragment {

    private View rootView;
    DownloadListAdapter adapter;
    private String[] itemNames;
    ProgressDialog progressDialog;
   
    public DownloadFragment() {
    }

    /**
     * Every callback gets this fragment, and the completion callback also gets the archive file
     * name. All are attached before the task runs.
     */
    private VoiceDownloadTask createDownloadTask(String fileName) {
        VoiceDownloadTask task = new VoiceDownloadTask();
        task.setPreExecuteListener(new DownloadStartCallback(this));
        task.setProgressListener(new DownloadProgressCallback(this));
        task.setCompleteListener(new DownloadCompleteCallback(this, fileName));
        task.setResultListener(new InstallResultCallback(this));
        return task;
    }

    void startDownload(int position) {
        ConnectivityManager connectMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // Position 0 gives pinyin.zip; any other position gets an empty archive name and thus
            // .zip.
            String fileName = getArchiveName(position) + ".zip";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.activity_home_download_item_downloading));
                progressDialog.setIndeterminate(false);
                // Progress is measured against 100. The dialog is shown later by the task's
                // pre-execute callback, not here.
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                VoiceDownloadTask task = createDownloadTask(fileName);

                // Attached before execute, so closing the dialog at any point stops a running
                // download.
                progressDialog.setOnDismissListener(new CancelOnDismissListener(this, task));
                // Task parameters: [0] archive type, [2] file name; the other slots stay empty
                String[] params = new String[5];
                params[0] = "zip";
                params[2] = fileName;
                task.execute(params);
            } else {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.alert)
                        .setMessage(R.string.alert_sd_card_need)
                        .setPositiveButton(getString(R.string.common_ok), new NoSdCardDialogListener(this))
                        .create().show();
            }
        } else {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.alert)
                    .setMessage(R.string.alert_network_connect)
                    .setPositiveButton(getString(R.string.common_ok), new NoNetworkDialogListener(this))
                    .create().show();
        }
    }

    void deleteVoice(int position) {
        // A spinner dialog for the delete, which RefreshAfterDelete hides once the worker's start
        // callback runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        BackgroundWorker worker = new BackgroundWorker();
        // DeleteVoiceTask runs as the finish listener with the row position, and both listeners
        // are set before startWorker.
        worker.setFinishListener(new DeleteVoiceTask(this, position));
        worker.setStartListener(new DeleteCompleteCallback(this));
        worker.startWorker();
    }
    
    String getArchiveName(int position) {
        String archiveName = "";
        switch (position) {
            case 0:
                archiveName = "pinyin";
                break;
        }
        return archiveName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_list, container, false);
        // One row only, so position 0 is the only position getArchiveName maps to a real name.
        itemNames = new String[1];
        itemNames[0] = getString(R.string.activity_home_offline_file_pronunciation);
        ListView listView = rootView.findViewById(R.id.list_view);
        adapter = new DownloadListAdapter(this, getActivity(), itemNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        return rootView;
    }
}
