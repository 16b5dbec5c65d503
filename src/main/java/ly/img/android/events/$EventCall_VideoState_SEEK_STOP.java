/*
 * Registers one instance under "VideoState.SEEK_STOP" and, when dispatched, passes each entry of a
 * subscriber session to that session. Synchronous and main-thread dispatch run the same steps:
 * test isEmpty(), read entries from index 0 up to the first null, call the interface method on the
 * session for each, then call reset().
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState.SEEK_STOP".
 */
public class $EventCall_VideoState_SEEK_STOP implements Attachable {
    static {
        // Happens once, at class initialization, so the registry entry exists only once this class
        // has been loaded.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState.SEEK_STOP",
                new $EventCall_VideoState_SEEK_STOP());
    }
    
    public interface Synchrony<T> {
        void onSeekStop(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got it.
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    // Entries [a, b, c, null] lead to four get calls and three onSeekStop calls,
                    // in index order a, b, c.
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onSeekStop(handler);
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
        // If isEmpty() returns false, the method returns at once without reading entries or
        // calling reset().
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((MainThread) compatDispatcherSession).onMainThreadEvent(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // In finally, so reset() runs whether the loop ends at a null or stops on an
                // exception.
                compatDispatcherSession.reset();
            }
        }
    }
}
