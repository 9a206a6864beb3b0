/*
 * Callback receiving VoiceDownloadTask progress, percentages during zip downloads.
 */
package com.zenvonor.lc.core;

public interface OnProgressListener {
  public void onProgress(Integer... progress);
}
