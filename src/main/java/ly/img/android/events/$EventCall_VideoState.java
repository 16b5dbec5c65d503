package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState".
 */
public class $EventCall_VideoState implements Attachable {
    static {
        // Registers under the bare "VideoState" key, separate from the dotted sub-event keys.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState", new $EventCall_VideoState());
    }
    
    public interface Synchrony<T> {
        void onVideoState(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got it.
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    // The walk stops at the first null, so entries after a gap are never reached.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onVideoState(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // Release happens once per dispatch, also after an exception from a handler.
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
