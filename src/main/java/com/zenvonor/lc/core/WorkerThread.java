/*
 * Thread that runs the worker's finish listener, if set, and only then posts the start notifier to
 * the worker's Handler.
 */
package com.zenvonor.lc.core;

class WorkerThread extends Thread {
  final BackgroundWorker worker;
  WorkerThread(BackgroundWorker worker) {
    this.worker = worker;
  }

  @Override
  public void run() {
    if(worker.finishListener != null) {
      worker.finishListener.onFinish();
    }
    worker.handler.post(worker.postRunnable);
  }
}
