/*
 * Calls the finish listener on a new WorkerThread, then has that thread post StartNotifier so the
 * start listener runs on the Handler's thread.
 */
package com.zenvonor.lc.core;

import android.os.Handler;

public class BackgroundWorker {
  /**
   * Tied to the Looper of the thread that creates the worker, so the worker must be built on a
   * thread that has one.
   */
  final Handler handler = new Handler();
  final Runnable postRunnable;
  OnStartListener startListener;
  OnFinishListener finishListener;

  public BackgroundWorker() {
    this.postRunnable = new StartNotifier(this);
  }

  public void startWorker() {
    new WorkerThread(this).start();
  }

  public void setStartListener(OnStartListener startListener) {
    this.startListener = startListener;
  }

  public void setFinishListener(OnFinishListener finishListener) {
    this.finishListener = finishListener;
  }
}
