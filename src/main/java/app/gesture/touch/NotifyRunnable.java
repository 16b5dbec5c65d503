/*
 * Main-thread step for DelayedValue. It clears the thread field. If the deadline has passed, each
 * listener gets the current value; otherwise polling restarts.
 */
package app.gesture.touch;

class NotifyRunnable implements Runnable {
  public final DelayedValue owner;

  NotifyRunnable(DelayedValue owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.thread = null;

    if (!DelayedValue.isPending(owner)) {
      Enum value = owner.value;
      for (Object listener : owner.listeners) {
        ((DelayedValue.ValueListener) listener).onValueSet(value);
      }
    } else if (owner.thread == null) {
      owner.thread = owner.new DelayedValueThread();
      owner.thread.start();
    }
  }
}
