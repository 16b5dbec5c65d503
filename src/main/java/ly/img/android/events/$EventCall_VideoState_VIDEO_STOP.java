/*
 * Registers one instance under "VideoState.VIDEO_STOP" and, on dispatch, passes each entry of a
 * subscriber session to the session itself. The two dispatch methods differ only in the nested
 * interface the session is cast to; both gate on isEmpty(), stop at the first null entry and call
 * reset() afterwards.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "VideoState.VIDEO_STOP".
 */
public class $EventCall_VideoState_VIDEO_STOP implements Attachable {
    static {
        // Runs once, at class initialization, so the key exists only after this class is loaded.
        ImglyEventDispatcher.eventCallRegistry.put("VideoState.VIDEO_STOP",
                new $EventCall_VideoState_VIDEO_STOP());
    }
    
    public interface Synchrony<T> {
        void onVideoStop(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    // Each non-null entry is passed to onVideoStop on the session cast to
                    // Synchrony; an entry list starting with null yields no calls.
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onVideoStop(handler);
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
        // When isEmpty() returns false nothing happens, not even reset(), since the try block is
        // never entered.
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
                // In finally, so reset() follows both a normal end at null and an exception from a
                // callback.
                compatDispatcherSession.reset();
            }
        }
    }
}
