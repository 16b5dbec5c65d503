package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "HistoryState.HISTORY_CREATED".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_HistoryState_HISTORY_CREATED implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("HistoryState.HISTORY_CREATED", new $EventCall_HistoryState_HISTORY_CREATED());
    }

    /**
     * Implemented by subscribers that take "HistoryState.HISTORY_CREATED" on the main thread.
     */
    public interface MainThread<T> {
        /**
         * Called once per non-null target by dispatchMainThread, in index order.
         */
        void i(T target);
    }

    /**
     * Implemented by subscribers that take "HistoryState.HISTORY_CREATED" synchronously.
     */
    public interface Synchrony<T> {
        /**
         * Called once per non-null target by dispatchSynchronous, in index order.
         */
        void p(T target);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            // The try opens only after the lock is taken, so reset never runs for a lock this call
            // did not get.
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((Synchrony) subscriber).p(target);
                }
            } finally {
                // Runs even when the cast throws ClassCastException or a callback throws; the
                // remaining targets are then skipped.
                subscriber.reset();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMainThread(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((MainThread) subscriber).i(target);
                }
            } finally {
                // As in dispatchSynchronous, the lock is given back whatever the callbacks do.
                subscriber.reset();
            }
        }
    }
}
