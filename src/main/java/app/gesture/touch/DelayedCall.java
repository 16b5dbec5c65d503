/*
 * Debounces calls on owners. Each setDelay moves a shared deadline to now plus the delay and adds
 * the owner to a weak set. A single background thread checks every millisecond until the deadline
 * passes, then posts to the main looper, where each collected owner goes to listeners. listeners
 * must be set before that happens.
 */
package app.gesture.touch;

import android.os.Handler;
import android.os.Looper;

import ly.img.android.pesdk.utils.WeakCallSet;

public class DelayedCall<T> {
  public Handler handler;

  /**
   * Deadline in wall-clock milliseconds; pending while it lies in the future.
   */
  public volatile long lastTouched;
  public CallConsumer<T> listeners;
  public volatile DelayedCallThread thread;
  public WeakCallSet<T> callbacks = new WeakCallSet<T>() {
  };

  public DelayedCall() {
    super();
    this.handler = new Handler(Looper.getMainLooper());
  }

  public static boolean isPending(DelayedCall self) {
    synchronized (self) {
      return self.lastTouched > System.currentTimeMillis();
    }
  }

  /**
   * Later calls extend the wait: setDelay(100) at t=0 and again at t=50 fire once, near t=150.
   */
  public DelayedCall setDelay(int delay, T owner) {
    lastTouched = System.currentTimeMillis() + delay;
    callbacks.add(owner);

    // Only starts a thread when none is polling; a running one sees the new deadline on its next
    // check.
    if (thread == null) {
      thread = new DelayedCallThread();
      thread.start();
    }

    return this;
  }

  public interface CallConsumer<T> {
    void accept(T owner);
  }

  public class DelayedCallThread extends Thread implements Runnable {
    @Override
    public void run() {
      super.run();

      while (DelayedCall.isPending(DelayedCall.this)) {
        try {
          Thread.sleep(1); // check for change in 1ms ;)
        } catch (InterruptedException ignore) {
        }
      }

      synchronized (DelayedCall.this) {
        handler.post(new DelayedCallRunnable(DelayedCall.this));
      }
    }
  }
}
