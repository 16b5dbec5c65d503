package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "UiState.TOOL_MODE".
 */
public class $EventCall_UiState_TOOL_MODE implements Attachable {
    static {
        // Registration runs once at class initialization under the key "UiState.TOOL_MODE".
        ImglyEventDispatcher.eventCallRegistry.put("UiState.TOOL_MODE", new $EventCall_UiState_TOOL_MODE());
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
                    // Indices run from zero until the first null entry.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((MainThread) compatDispatcherSession).onMainThreadEvent(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // The finally block releases the bundle even when a handler throws partway
                // through.
                compatDispatcherSession.reset();
            }
        }
    }
    
    public interface Synchrony<T> {
        void onToolMode(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got it.
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onToolMode(handler);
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
