/*
 * Stores one instance under "VideoState.REQUEST_NEXT_FRAME" in the dispatcher's registry and
 * forwards each entry of a subscriber session to that session. Each dispatch method checks
 * isEmpty(), walks the entries by index until get returns null, calls the matching interface
 * method on the session for every entry, and calls reset() in a finally block.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState.REQUEST_NEXT_FRAME".
 */
public class $EventCall_VideoState_REQUEST_NEXT_FRAME implements Attachable {
    static {
        // Executed once when the class is initialized; until then the key is absent from the
        // registry.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState.REQUEST_NEXT_FRAME",
                new $EventCall_VideoState_REQUEST_NEXT_FRAME());
    }
    
    public interface Synchrony<T> {
        void onRequestNextFrame(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    // The index has no upper bound, so the loop ends only at a null from get or at
                    // an exception thrown while handling an entry.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onRequestNextFrame(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                compatDispatcherSession.reset();
            }
        }
    }
    
    public interface MainThread<T> {
        void onMainThreadEvent(T target);
    }
    
    @Override
    public void dispatchMainThread(EventSubscriber compatDispatcherSession) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got it.
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    // Each non-null entry goes to onMainThreadEvent on the session cast to
                    // MainThread; entries [a, null] give exactly one call, for a.
                    if (handler != null) {
                        ((MainThread) compatDispatcherSession).onMainThreadEvent(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                compatDispatcherSession.reset();
            }
        }
    }
}
