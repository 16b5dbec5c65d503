package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "LoadState.SOURCE_IS_BROKEN".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_LoadState_SOURCE_IS_BROKEN implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("LoadState.SOURCE_IS_BROKEN", new $EventCall_LoadState_SOURCE_IS_BROKEN());
    }

    /**
     * Implemented by subscribers that take "LoadState.SOURCE_IS_BROKEN" on the main thread.
     */
    public interface MainThread<T> {
        /**
         * The subscriber is cast to this interface directly, so it must implement it. Targets
         * reach p0 through a raw cast, unchecked against T.
         */
        void p0(T target);
    }

    @Override
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // No subscriber takes this event synchronously.
    }

    /**
     * p0 runs on whatever thread calls this, and nothing here posts to the main thread.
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
                    // The index climbs from 0 with no bound. With targets a, null, b, only a
                    // reaches p0.
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((MainThread) subscriber).p0(target);
                }
            } finally {
                subscriber.reset();
            }
        }
    }
}
