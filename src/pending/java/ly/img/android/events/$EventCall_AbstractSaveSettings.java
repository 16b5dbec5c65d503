package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.sdk.engine.editor.model.event.EventCall;
import app.sdk.engine.editor.model.event.EventList;

/**
 * Event call registered under "AbstractSaveSettings".
 */
public class $EventCall_AbstractSaveSettings implements EventCall {
    /**
     * Registers this event call with the dispatcher.
     */
    static {
        // Runs once, when this class is initialized, so the entry exists only after the class has
        // been loaded. A later put under the same key replaces this instance.
        ImglyEventDispatcher.i_2.put("AbstractSaveSettings", new $EventCall_AbstractSaveSettings());
    }

    /**
     * Listener called by {@link #callMainThread}.
     */
    public interface MainThread<T> {
        void accept(T value);
    }

    /**
     * Listener called by {@link #callSynchrony}.
     */
    public interface Synchrony<T> {
        void accept(T value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callSynchrony(final EventList valueList) {
        // An empty list is skipped whole, and release is not called for it.
        if (valueList.isNotEmpty()) {
            try {
                // The loop has no upper bound. It stops at the first null value, so any value
                // after a null is never delivered.
                for (int i = 0; ; i++) {
                    final Object value = valueList.get(i);
                    if (value == null) {
                        break;
                    }
                    ((Synchrony) valueList).accept(value);
                }
            } finally {
                // Runs in finally, so the list is released even when a listener throws partway
                // through.
                valueList.release();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callMainThread(final EventList valueList) {
        // Same rule as the synchronous path: an empty list is neither iterated nor released.
        if (valueList.isNotEmpty()) {
            try {
                for (int i = 0; ; i++) {
                    // The first null value ends the delivery.
                    final Object value = valueList.get(i);
                    if (value == null) {
                        break;
                    }
                    ((MainThread) valueList).accept(value);
                }
            } finally {
                // The list is released after delivery, or after a listener throws.
                valueList.release();
            }
        }
    }
}
