/*
 * Holds one instance in the dispatcher's registry under "VideoState.VIDEO_START" and delivers each
 * entry of a subscriber session to that session. Each dispatch method runs only when isEmpty()
 * returns true, reads entries by index until the first null, hands each to the session through its
 * nested interface, and resets the session in finally.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState.VIDEO_START".
 */
public class $EventCall_VideoState_VIDEO_START implements Attachable {
    static {
        // Evaluated once, during class initialization, which is when the instance is created and
        // stored.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState.VIDEO_START",
                new $EventCall_VideoState_VIDEO_START());
    }
    
    public interface Synchrony<T> {
        void onVideoStart(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    // The session must implement Synchrony, because it, not the entry, is cast;
                    // otherwise the first non-null entry throws ClassCastException.
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onVideoStart(handler);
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
                    
                    // With entries [a, null], onMainThreadEvent is called once with a, and get(1)
                    // returning null ends the loop.
                    if (handler != null) {
                        ((MainThread) compatDispatcherSession).onMainThreadEvent(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // Being in finally, the reset also happens when a callback throws, so the session
                // is not left mid-walk.
                compatDispatcherSession.reset();
            }
        }
    }
}
