/*
 * Runnable posted by WorkerThread that calls the worker's start listener, if any, on the Handler's
 * thread.
 */
package com.zenvonor.lc.core;

class StartNotifier implements Runnable {
  final BackgroundWorker worker;
  StartNotifier(BackgroundWorker worker) {
    this.worker = worker;
  }

  public void run() {
    if(worker.startListener != null) {
      worker.startListener.onStart();
    }
  }
}
