/*
 * Callback that a WorkerThread runs on its own thread before posting.
 */
package com.zenvonor.lc.core;

public interface OnFinishListener {
  public void onFinish();
}
