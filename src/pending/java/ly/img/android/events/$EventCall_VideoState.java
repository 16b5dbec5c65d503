package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.core.sdk.model.state.events.EventBundle;
import app.core.sdk.model.state.events.InstagramSession;

/**
 * Event call for "VideoState".
 */
public class $EventCall_VideoState implements InstagramSession {
    static {
        // Registers under the bare "VideoState" key, separate from the dotted sub-event keys.
        ImglyEventDispatcher.eventCallMap.put("VideoState", new $EventCall_VideoState());
    }
    
    public interface Synchrony<T> {
        void onVideoState(T target);
    }
    
    @Override
    public void dispatchSynchrony(EventBundle compatDispatcherSession) {
        // A bundle without events is left as is, not released.
        if (compatDispatcherSession.hasEvents()) {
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
                compatDispatcherSession.release();
            }
        }
    }
    
    public interface MainThread<T> {
        void onMainThreadEvent(T target);
    }
    
    @Override
    public void dispatchMainThread(EventBundle compatDispatcherSession) {
        // Main-thread dispatch skips and does not release an empty bundle.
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
