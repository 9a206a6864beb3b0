/*
 * Callback StartNotifier runs on the Handler's thread after the worker thread.
 */
package com.zenvonor.lc.core;

public interface OnStartListener {
  public void onStart();
}
