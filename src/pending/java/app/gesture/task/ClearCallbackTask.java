/*
 * Runnable that, when run, drops the host's callback by setting it to null.
 */
package app.gesture.task;

import app.sdk.core.task.operation.host.TaskHost;

/**
 * Clears the callback of the host.
 */
public final class ClearCallbackTask implements Runnable {

  public final TaskHost host;

  public ClearCallbackTask(TaskHost host) {
    this.host = host;
  }

  @Override
  public final void run() {
    host.callback = null;
  }
}
