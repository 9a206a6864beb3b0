/*
 * Callback VoiceDownloadTask runs on the main thread before background work.
 */
package com.zenvonor.lc.core;

public interface OnPreExecuteListener {
  public void onPreExecute();
}
