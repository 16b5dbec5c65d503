package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.core.sdk.model.state.events.EventBundle;
import app.core.sdk.model.state.events.InstagramSession;

/**
 * Event call for "VideoState.VIDEO_STOP".
 */
public class $EventCall_VideoState_VIDEO_STOP implements InstagramSession {
    static {
        // Registered once under "VideoState.VIDEO_STOP" when the class initializes.
        ImglyEventDispatcher.eventCallMap.put("VideoState.VIDEO_STOP",
                new $EventCall_VideoState_VIDEO_STOP());
    }
    
    public interface Synchrony<T> {
        void onVideoStop(T target);
    }
    
    @Override
    public void dispatchSynchrony(EventBundle compatDispatcherSession) {
        // Only bundles with events are walked and released.
        if (compatDispatcherSession.hasEvents()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    // Handlers are read from zero; a null ends delivery.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onVideoStop(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // The finally block releases the bundle even if a stop handler throws.
                compatDispatcherSession.release();
            }
        }
    }
    
    public interface MainThread<T> {
        void onMainThreadEvent(T target);
    }
    
    @Override
    public void dispatchMainThread(EventBundle compatDispatcherSession) {
        // The main-thread path likewise skips empty bundles.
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
