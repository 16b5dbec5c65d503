/*
 * Keeps one instance in the dispatcher's registry under "VideoState.PRESENTATION_TIME" and, on
 * dispatch, delivers each entry of the given subscriber session to the session itself. Synchronous
 * and main-thread dispatch differ only in the interface the session is cast to and the method
 * called on it.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState.PRESENTATION_TIME".
 */
public class $EventCall_VideoState_PRESENTATION_TIME implements Attachable {
    static {
        // The instance is created and stored once, during class initialization.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState.PRESENTATION_TIME",
                new $EventCall_VideoState_PRESENTATION_TIME());
    }
    
    public interface Synchrony<T> {
        void onPresentationTime(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        // When isEmpty() returns false, the try block is never entered, so no entry is read and
        // reset() is not called.
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onPresentationTime(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // Being in finally, reset() runs after the break and also when onPresentationTime
                // or the cast throws partway through the entries.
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
                compatDispatcherSession.reset();
            }
        }
    }
}
