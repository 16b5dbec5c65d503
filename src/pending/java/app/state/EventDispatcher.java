package app.state;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;
import app.gesture.touch.WeakSet;

/**
 * Hands every subscriber of the dispatch queue to the target when the runnable runs.
 */
public class EventDispatcher
{
  public Attachable target;
  public WeakSet<EventSubscriber> pendingQueue;
  public WeakSet<EventSubscriber> dispatchQueue;
  public StateHandler stateHandler;
  public HashSet<String> eventNames;
  public AtomicBoolean scheduled = new AtomicBoolean(false);
  public ThreadUtils.MainThreadRunnable dispatchRunnable = new ThreadUtils.MainThreadRunnable() {
    @Override
    public void run() {
      // Cleared before the pass rather than after, so the flag is already false while subscribers
      // are being dispatched.
      scheduled.set(false);

      // If the read lock cannot be taken, the pass ends without dispatching anything, and nothing
      // here retries it.
      if (!dispatchQueue.tryLockRead()) {
        return;
      }

      try {
        // Walks by index until getAt returns null, which ends the pass.
        for (int i = 0; ; i++) {
          EventSubscriber subscriber = dispatchQueue.getAt(i);
          if (subscriber == null) {
            return;
          }

          target.dispatchMainThread(subscriber);
        }
      } finally {
        // Runs on every exit, including a throw from dispatchMainThread.
        dispatchQueue.readLock.unlock();
      }
    }
  };

  public EventDispatcher(
      StateHandler stateHandler, HashSet<String> eventNames, Attachable attachable) {
    this.stateHandler = stateHandler;
    this.target = attachable;
    this.eventNames = eventNames;
    pendingQueue = new WeakSet<>();
    dispatchQueue = new WeakSet<>();
  }
}
