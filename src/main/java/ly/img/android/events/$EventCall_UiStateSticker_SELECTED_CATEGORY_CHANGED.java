/*
 * Registers one instance under the key "UiStateSticker.SELECTED_CATEGORY_CHANGED" and passes each
 * entry of a subscriber session back to that same session. Both dispatch methods call isEmpty(),
 * read entries from index 0 up to the first null, hand each one to the session through a nested
 * interface, then call reset().
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.EventSubscriber;
import app.events.call.Attachable;

/**
 * Event call for "UiStateSticker.SELECTED_CATEGORY_CHANGED".
 */
public class $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED implements Attachable {
    static {
        // Runs once, at class initialization, so the key is in the registry only after this class
        // has been loaded.
        ImglyEventDispatcher.eventCallRegistry.put("UiStateSticker.SELECTED_CATEGORY_CHANGED",
                new $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED());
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
                    
                    // The session itself is cast to MainThread, so it must implement that
                    // interface or the first non-null entry throws ClassCastException.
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
    
    public interface Synchrony<T> {
        void onSelectedCategoryChanged(T target);
    }
    
    @Override
    public void dispatchSynchronous(EventSubscriber compatDispatcherSession) {
        if (compatDispatcherSession.isEmpty()) {
            try {
                // the entries end at the first null
                for (int i = 0; ; i = i+1) {
                    Object handler = compatDispatcherSession.get(i);
                    
                    // With entries [a, b, null], get runs three times, onSelectedCategoryChanged
                    // is called for a and then for b, and the null ends the loop.
                    if (handler != null) {
                        ((Synchrony) compatDispatcherSession).onSelectedCategoryChanged(handler);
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
