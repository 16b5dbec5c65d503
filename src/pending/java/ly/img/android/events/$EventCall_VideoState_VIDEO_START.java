package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.core.sdk.model.state.events.EventBundle;
import app.core.sdk.model.state.events.InstagramSession;

/**
 * Event call for "VideoState.VIDEO_START".
 */
public class $EventCall_VideoState_VIDEO_START implements InstagramSession {
    static {
        // Registered once at class initialization under "VideoState.VIDEO_START".
        ImglyEventDispatcher.eventCallMap.put("VideoState.VIDEO_START",
                new $EventCall_VideoState_VIDEO_START());
    }
    
    public interface Synchrony<T> {
        void onVideoStart(T target);
    }
    
    @Override
    public void dispatchSynchrony(EventBundle compatDispatcherSession) {
        // Empty bundles are left untouched and not released.
        if (compatDispatcherSession.hasEvents()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    // The walk stops at the first null index.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onVideoStart(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // Release happens in finally, once per non-empty dispatch, also on exception.
                compatDispatcherSession.release();
            }
        }
    }
    
    public interface MainThread<T> {
        void onMainThreadEvent(T target);
    }
    
    @Override
    public void dispatchMainThread(EventBundle compatDispatcherSession) {
        // The main-thread path skips empty bundles the same way.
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
