/*
 * Callback VoiceDownloadTask runs when a download ends without cancellation.
 */
package com.zenvonor.lc.core;

public interface OnCompleteListener {
  public void onComplete();
}
