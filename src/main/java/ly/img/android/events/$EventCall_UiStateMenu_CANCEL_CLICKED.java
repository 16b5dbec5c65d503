package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "UiStateMenu.CANCEL_CLICKED".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_UiStateMenu_CANCEL_CLICKED implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("UiStateMenu.CANCEL_CLICKED", new $EventCall_UiStateMenu_CANCEL_CLICKED());
    }

    /**
     * Implemented by subscribers that take "UiStateMenu.CANCEL_CLICKED" on the main thread.
     */
    public interface MainThread<T> {
        /**
         * Called once per target, in index order, while the subscriber's read lock is held.
         */
        void w0(T target);
    }

    @Override
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // No subscriber takes this event synchronously.
    }

    /**
     * A subscriber that holds any target must implement MainThread, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMainThread(EventSubscriber subscriber) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got
        // it; reset gives it back.
        if (subscriber.isEmpty()) {
            // The lock is given back even if w0 throws, though the targets after that one then get
            // no call. If isEmpty fails, nothing runs.
            try {
                // The subscriber's targets end at the first null.
                for (int i = 0; ; i++) {
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((MainThread) subscriber).w0(target);
                }
            } finally {
                subscriber.reset();
            }
        }
    }
}
