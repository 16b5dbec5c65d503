/*
 * Puts one instance into the dispatcher's registry under "VideoState.REQUEST_SEEK" and relays each
 * entry of a subscriber session to the session itself. Both dispatch methods share one sequence:
 * isEmpty() gates the work, entries are read from index 0 until the first null, each goes to the
 * session's interface method, and reset() follows.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState.REQUEST_SEEK".
 */
public class $EventCall_VideoState_REQUEST_SEEK implements Attachable {
    static {
        // Runs a single time, when the class is initialized, creating the one instance the
        // registry holds for this key.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState.REQUEST_SEEK",
                new $EventCall_VideoState_REQUEST_SEEK());
    }
    
    public interface Synchrony<T> {
        void onRequestSeek(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    // The session is cast to Synchrony here, not the entry, so a session lacking
                    // that interface throws ClassCastException on the first entry.
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onRequestSeek(handler);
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
                // Sits in finally, so the session is reset even if onMainThreadEvent throws for
                // one entry and the remaining entries are skipped.
                compatDispatcherSession.reset();
            }
        }
    }
}
