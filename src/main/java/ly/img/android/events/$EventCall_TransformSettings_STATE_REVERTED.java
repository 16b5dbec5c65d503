package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "TransformSettings.STATE_REVERTED".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_TransformSettings_STATE_REVERTED implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("TransformSettings.STATE_REVERTED", new $EventCall_TransformSettings_STATE_REVERTED());
    }

    /**
     * Implemented by subscribers that take "TransformSettings.STATE_REVERTED" synchronously.
     */
    public interface Synchrony<T> {
        /**
         * Called once per target, in index order, while the subscriber's read lock is held.
         */
        void j(T target);
    }

    /**
     * A subscriber that holds any target must implement Synchrony, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            // The lock is given back even if j throws, though the targets after that one then get
            // no call. If isEmpty fails, nothing runs.
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((Synchrony) subscriber).j(target);
                }
            } finally {
                subscriber.reset();
            }
        }
    }

    @Override
    public void dispatchMainThread(EventSubscriber subscriber) {
        // No subscriber takes this event on the main thread.
    }
}
