/*
 * Callback ProfileUpdater reaches through its context once it flags a voice file as changed.
 */
package com.zenvonor.lc.core;

public interface UpdateListener {
  void onUpdate();
}
