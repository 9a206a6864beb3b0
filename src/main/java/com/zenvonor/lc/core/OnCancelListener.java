/*
 * Callback VoiceDownloadTask runs after a cancelled download is cleaned up.
 */
package com.zenvonor.lc.core;

public interface OnCancelListener {
  public void onCancel();
}
