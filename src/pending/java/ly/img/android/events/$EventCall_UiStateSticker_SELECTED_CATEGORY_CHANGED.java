package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.core.sdk.model.state.events.EventBundle;
import app.core.sdk.model.state.events.InstagramSession;

/**
 * Event call for "UiStateSticker.SELECTED_CATEGORY_CHANGED".
 */
public class $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED implements InstagramSession {
    static {
        // Registration runs once, when this class is first initialized; the key must match the
        // event name exactly or the dispatcher never finds this call.
        ImglyEventDispatcher.eventCallMap.put("UiStateSticker.SELECTED_CATEGORY_CHANGED",
                new $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED());
    }
    
    public interface MainThread<T> {
        void onMainThreadEvent(T target);
    }
    
    @Override
    public void dispatchMainThread(EventBundle compatDispatcherSession) {
        // An empty bundle is neither walked nor released.
        if (compatDispatcherSession.hasEvents()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    // Entries are read by index from zero; the first null ends the walk, so a null
                    // entry hides every entry after it.
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((MainThread) compatDispatcherSession).onMainThreadEvent(handler);
                    } else {
                        break;
                    }
                }
            } finally {
                // Release runs even if a handler throws, so the bundle is handed back exactly once
                // per non-empty dispatch.
                compatDispatcherSession.release();
            }
        }
    }
    
    public interface Synchrony<T> {
        void onSelectedCategoryChanged(T target);
    }
    
    @Override
    public void dispatchSynchrony(EventBundle compatDispatcherSession) {
        // Same empty-bundle rule as the main-thread path: nothing is released when there are no
        // events.
        if (compatDispatcherSession.hasEvents()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onSelectedCategoryChanged(handler);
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
