package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.events.call.Attachable;
import app.events.call.EventSubscriber;

/**
 * Event call registered under "AbstractSaveSettings".
 */
public class $EventCall_AbstractSaveSettings implements Attachable {
    /**
     * Registers this event call with the dispatcher.
     */
    static {
        // Runs once, when this class is initialized, so the entry exists only after the class has
        // been loaded. A later put under the same key replaces this instance.
        ImglyEventDispatcher.eventCallRegistry.put("AbstractSaveSettings", new $EventCall_AbstractSaveSettings());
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
                    // The first null value ends the delivery.
                    final Object value = valueList.get(i);
                    if (value == null) {
                        break;
                    }
                    ((MainThread) valueList).accept(value);
                }
            } finally {
                // The list is released after delivery, or after a listener throws.
                valueList.reset();
            }
        }
    }
}
