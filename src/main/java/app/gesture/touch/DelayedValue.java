/*
 * Debounces notifications about an enum value. The volatile deadline and single polling thread
 * work as in DelayedCall. When the deadline passes, the listeners are notified on the main looper
 * with whatever value holds at that moment, so the last assignment before then is what they
 * receive. The constructor argument isn't stored, and value starts as null.
 */
package app.gesture.touch;

import android.os.Handler;
import android.os.Looper;

public class DelayedValue<T extends Enum> {
  public Handler handler;
  public volatile long lastTouched;
  public DelayedValueListenerList listeners;
  public volatile DelayedValueThread thread;
  /**
   * Read only when listeners are notified, not when setDelay is called.
   */
  public T value = null;

  public DelayedValue(T defaultValue) {
    super();

    this.listeners = new DelayedValueListenerList();
    this.handler = new Handler(Looper.getMainLooper());
  }

  public static boolean isPending(DelayedValue self) {
    synchronized (self) {
      return self.lastTouched > System.currentTimeMillis();
    }
  }

  /**
   * Moves the deadline forward; notification waits until no call has extended it for delay
   * milliseconds.
   */
  public DelayedValue<T> setDelay(int delay) {
    lastTouched = System.currentTimeMillis() + delay;

    if (thread == null) {
      thread = new DelayedValueThread();
      thread.start();
    }

    return this;
  }

  public interface ValueListener<T extends Enum> {
    void onValueSet(T value);
  }

  /**
   * Iterating it holds the list's lock for the whole loop.
   */
  public class DelayedValueListenerList extends LockedList<DelayedValue.ValueListener<T>> {
  }

  public class DelayedValueThread extends Thread implements Runnable {
    @Override
    public void run() {
      super.run();

      while (DelayedValue.isPending(DelayedValue.this)) {
        try {
          Thread.sleep(1); // check for change in 1ms ;)
        } catch (InterruptedException ignore) {
        }
      }

      synchronized (DelayedValue.this) {
        handler.post(new NotifyRunnable(DelayedValue.this));
      }
    }
  }
}
