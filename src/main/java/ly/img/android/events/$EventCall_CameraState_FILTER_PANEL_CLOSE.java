package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "CameraState.FILTER_PANEL_CLOSE".
 */
public class $EventCall_CameraState_FILTER_PANEL_CLOSE implements Attachable {
    /**
     * Registers this event call with the dispatcher.
     */
    static {
        // Runs once, when this class is initialized. The suffixed key keeps this entry apart from
        // the plain "CameraState" call.
        ImglyEventDispatcher.eventCallRegistry.put("CameraState.FILTER_PANEL_CLOSE", new $EventCall_CameraState_FILTER_PANEL_CLOSE());
    }

    /**
     * Listener called by {@link #dispatchMainThread}.
     */
    public interface MainThread<T> {
        void accept(T value);
    }

    /**
     * Listener called by {@link #dispatchSynchronous}.
     */
    public interface Synchrony<T> {
        void accept(T value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchSynchronous(final EventSubscriber valueList) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got it.
        if (valueList.isEmpty()) {
            try {
                // The loop has no upper bound. It stops at the first null value, and values after
                // it are ignored.
                for (int i = 0; ; i++) {
                    final Object value = valueList.get(i);
                    if (value == null) {
                        break;
                    }
                    ((Synchrony) valueList).accept(value);
                }
            } finally {
                // In finally, so the list is released even if a listener throws.
                valueList.reset();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMainThread(final EventSubscriber valueList) {
        // isEmpty takes the subscriber's read lock (EventSynchronizer) and answers whether it got it.
        if (valueList.isEmpty()) {
            try {
                for (int i = 0; ; i++) {
                    // A null value ends the delivery.
                    final Object value = valueList.get(i);
                    if (value == null) {
                        break;
                    }
                    ((MainThread) valueList).accept(value);
                }
            } finally {
                // The list is released whether delivery finishes or throws.
                valueList.reset();
            }
        }
    }
}
