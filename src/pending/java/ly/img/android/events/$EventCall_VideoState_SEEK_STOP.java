package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.core.sdk.model.state.events.EventBundle;
import app.core.sdk.model.state.events.InstagramSession;

/**
 * Event call for "VideoState.SEEK_STOP".
 */
public class $EventCall_VideoState_SEEK_STOP implements InstagramSession {
    static {
        // Registered once under "VideoState.SEEK_STOP" when the class initializes.
        ImglyEventDispatcher.eventCallMap.put("VideoState.SEEK_STOP",
                new $EventCall_VideoState_SEEK_STOP());
    }
    
    public interface Synchrony<T> {
        void onSeekStop(T target);
    }
    
    @Override
    public void dispatchSynchrony(EventBundle compatDispatcherSession) {
        // A bundle without events is not walked and not released.
        if (compatDispatcherSession.hasEvents()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    // Entries are read from index zero until the first null.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onSeekStop(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // Release runs in finally, so a throwing handler still leaves the bundle released.
                compatDispatcherSession.release();
            }
        }
    }
    
    public interface MainThread<T> {
        void onMainThreadEvent(T target);
    }
    
    @Override
    public void dispatchMainThread(EventBundle compatDispatcherSession) {
        // The main-thread path also ignores empty bundles.
        if (compatDispatcherSession.hasEvents()) {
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
                compatDispatcherSession.release();
            }
        }
    }
}
