/*
 * Runs on the main thread and clears the thread field. Once the deadline has passed it hands every
 * collected owner to listeners; otherwise it starts a new polling thread.
 */
package app.gesture.touch;

class DelayedCallRunnable implements Runnable {
  public final DelayedCall owner;

  DelayedCallRunnable(DelayedCall owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.thread = null;

    if (!DelayedCall.isPending(owner)) {
      for (Object call : owner.callbacks) {
        owner.listeners.accept(call);
      }
    } else if (owner.thread == null) {
      owner.thread = owner.new DelayedCallThread();
      owner.thread.start();
    }
  }
}
