/*
 * Callback given the task's result string, which runTask returns as null.
 */
package com.zenvonor.lc.core;

public interface OnResultListener {
  public void onResult(String result);
}
