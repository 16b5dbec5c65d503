package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "ColorPipetteState.POSITION".
 * Hands each target a subscriber holds to the subscriber's callback for this event.
 */
public class $EventCall_ColorPipetteState_POSITION implements Attachable {
    static {
        // Runs once, when ImglyEventDispatcher.getCaller loads this class by the event's name.
        ImglyEventDispatcher.eventCallRegistry.put("ColorPipetteState.POSITION", new $EventCall_ColorPipetteState_POSITION());
    }

    /**
     * Implemented by subscribers that take "ColorPipetteState.POSITION" on the main thread.
     */
    public interface MainThread<T> {
        void x0(T target);
    }

    @Override
    public void dispatchSynchronous(EventSubscriber subscriber) {
        // No subscriber takes this event synchronously.
    }

    /**
     * Runs the callbacks on the calling thread in index order; without the lock nothing is
     * delivered and nothing is retried.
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
                    // The cast below throws ClassCastException unless the subscriber implements
                    // MainThread.
                    Object target = subscriber.get(i);
                    if (target == null) {
                        break;
                    }
                    ((MainThread) subscriber).x0(target);
                }
            } finally {
                // Runs even if a callback throws, so the lock is given back.
                subscriber.reset();
            }
        }
    }
}
