/*
 * Plays a sequence of pinyin audio clips after making sure they are downloaded. loadAndPlay
 * resolves pinyin strings to WordPair items, checks network and external storage, and passes the
 * items to downloadAll, which starts one VoiceDownloadTask per item. The listener classes in this
 * package share this object's fields: they show progressDialog, count finished tasks in
 * loadedCount and, once all tasks have reported, call playFrom at index 0. playFrom plays one
 * clip, and PlaybackCompletionListener moves on to the next index.
 */
package com.zenvonor.lc.core;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.zenvonor.lc.R;
import com.zenvonor.lc.model.WordPair;
import com.zenvonor.lc.pinyin.PinyinTable;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class AudioPlayer {

    /**
     * Set by downloadAll and read by DownloadCounterListener to know how many results to wait for.
     */
    WordPair[] audioItems = null;
    int loadedCount = 0;
    /**
     * Created only in loadAndPlay's network-and-storage branch; the listeners check for null
     * because the other paths don't set it.
     */
    ProgressDialog progressDialog;

    public static Boolean fileExists(String id, String type) {
        return new File(FileUtil.getPinyinFilePath(type, id)).exists();
    }

    private static Boolean allFilesExist(WordPair[] audioItems) {
        // Starts true, so an empty array counts as all present.
        Boolean allPresent = true;
        for (WordPair item : audioItems) {
            // The pair's value is the file id and its key is the type, which matches the path
            // playFrom builds.
            if (!AudioPlayer.fileExists(item.getValue(), item.getKey())) {
                allPresent = false;
            }
        }
        return allPresent;
    }

    public void downloadAll(WordPair[] audioItems) {
        this.audioItems = audioItems;
        // Reset before the tasks start so a count from an earlier call doesn't carry over.
        loadedCount = 0;
        for (WordPair item : this.audioItems) {
            VoiceDownloadTask task = new VoiceDownloadTask();
            String[] params = new String[5];
            params[0] = "sage";
            params[2] = item.getValue();
            params[3] = item.getKey();
            task.setPreExecuteListener(new DialogShowCallback(this));
            task.setResultListener(new DownloadCounterListener(this, audioItems));
            task.setCancelListener(new DismissDialogCallback(this));
            // Each task gets its own listener objects, and all of them point back to this player
            // and the same items array.
            task.execute(params);
        }
    }

    public void playFrom(WordPair[] items, int startAt) {

        // Nothing plays unless every item's file is on disk, so one missing file stops the whole
        // chain here.
        if (AudioPlayer.allFilesExist(items)) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                // startAt must be inside items; an out-of-range index throws
                // ArrayIndexOutOfBoundsException, which the catch below doesn't cover.
                WordPair item = items[startAt];
                mediaPlayer.setDataSource(FileUtil.getPinyinFilePath(item.getKey(), item.getValue()));
                mediaPlayer.prepare();
                mediaPlayer.start();


                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, startAt, items));
                mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
            } catch (IllegalArgumentException | IllegalStateException
                    | IOException e) {
                e.printStackTrace();
                // After a failed setup the player is released here, since no completion listener
                // will run to do it.
                mediaPlayer.release();
            }
        }
    }

    public void loadAndPlay(String[] pinyins, Context context) {
        WordPair[] items = new WordPair[pinyins.length];
        int found = 0;
        for (int i = 0; i < pinyins.length; i++) {
            // Tries the pinyin as given first, then in its first tone; one found neither way
            // is left out.
            items[found] = PinyinTable.lookupCode(pinyins[i], context);
            if (items[found] == null) {
                items[found] = PinyinTable.lookupCode(
                        PinyinUtils.toFirstTone(pinyins[i]), context);
            }
            if (items[found] != null) {
                found++;
            }
        }
        // found counts only resolved entries, and an unresolved slot is overwritten by the next
        // pinyin, so trimming leaves no gaps; for three pinyins with the second unresolved, the
        // result has two items.
        items = Arrays.copyOf(items, found);

        if (AudioPlayer.allFilesExist(items)) {
            // Even when every file is already present, this path goes through downloadAll, and
            // progressDialog is not created here.
            downloadAll(items);
        } else {
            // check for network connectivity
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                // check for external storage availability
                Boolean sdCard = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);

                // The progress dialog is built only here; DialogShowCallback shows it when a task
                // starts.
                if (sdCard == true) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(context
                            .getString(R.string.alert_loading));
                    downloadAll(items);
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.alert_sd_card_need)
                            .setPositiveButton(
                                    context.getString(R.string.common_ok),
                                    new SdCardAlertListener(this)).create().show();
                }
            } else {
                // no network!
                new AlertDialog.Builder(context)
                        .setTitle(R.string.alert)
                        .setMessage(R.string.alert_network_connect)
                        .setPositiveButton(context.getString(R.string.common_ok),
                                new NetworkAlertListener(this)).create().show();
            }
        }
    }
}
