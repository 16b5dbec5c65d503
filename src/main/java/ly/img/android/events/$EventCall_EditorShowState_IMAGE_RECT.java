package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "EditorShowState.IMAGE_RECT".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_EditorShowState_IMAGE_RECT implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("EditorShowState.IMAGE_RECT", new $EventCall_EditorShowState_IMAGE_RECT());
    }

    /**
     * Implemented by subscribers that take "EditorShowState.IMAGE_RECT" on the main thread.
     */
    public interface MainThread<T> {
        void M(T target);
    }

    /**
     * Implemented by subscribers that take "EditorShowState.IMAGE_RECT" synchronously.
     */
    public interface Synchrony<T> {
        void n0(T target);
    }

    /**
     * Runs on the caller's thread in index order; without the lock nothing is delivered and
     * nothing is retried.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    // A subscriber lacking Synchrony makes the cast below throw
                    // ClassCastException.
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((Synchrony) subscriber).n0(target);
                }
            } finally {
                // Runs even if a callback throws, so the lock is given back.
                subscriber.reset();
            }
        }
    }

    /**
     * Each path casts only to its own interface, so a subscriber needs just the one it is
     * dispatched through.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMainThread(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    // A subscriber lacking MainThread makes the cast below throw
                    // ClassCastException.
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((MainThread) subscriber).M(target);
                }
            } finally {
                subscriber.reset();
            }
        }
    }
}
