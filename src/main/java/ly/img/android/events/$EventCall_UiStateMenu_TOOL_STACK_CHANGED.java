package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "UiStateMenu.TOOL_STACK_CHANGED".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_UiStateMenu_TOOL_STACK_CHANGED implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("UiStateMenu.TOOL_STACK_CHANGED", new $EventCall_UiStateMenu_TOOL_STACK_CHANGED());
    }

    /**
     * Implemented by subscribers that take "UiStateMenu.TOOL_STACK_CHANGED" on the main thread.
     */
    public interface MainThread<T> {
        /**
         * Called once per target, in index order, under the subscriber's read lock, from
         * dispatchMainThread.
         */
        void c0(T target);
    }

    /**
     * Implemented by subscribers that take "UiStateMenu.TOOL_STACK_CHANGED" synchronously.
     */
    public interface Synchrony<T> {
        /**
         * Called once per target, in index order, under the subscriber's read lock, from
         * dispatchSynchronous.
         */
        void dispatchSynchronously(T target);
    }

    /**
     * A subscriber that holds any target must implement Synchrony here, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            // The lock is given back even if dispatchSynchronously throws, but the targets after
            // the throwing one get no call.
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((Synchrony) subscriber).dispatchSynchronously(target);
                }
            } finally {
                subscriber.reset();
            }
        }
    }

    /**
     * A subscriber that holds any target must implement MainThread here, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMainThread(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            // The lock is given back even if c0 throws. If isEmpty fails, no target is visited and
            // reset is not called.
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((MainThread) subscriber).c0(target);
                }
            } finally {
                subscriber.reset();
            }
        }
    }
}
