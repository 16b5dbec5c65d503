package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.sdk.engine.editor.model.event.EventCall;
import app.sdk.engine.editor.model.event.EventList;

/**
 * Event call registered under "CameraState.FLASH_MODE".
 */
public class $EventCall_CameraState_FLASH_MODE implements EventCall {
    /**
     * Registers this event call with the dispatcher.
     */
    static {
        // Runs once, when this class is initialized. Putting the same key again would replace this
        // instance.
        ImglyEventDispatcher.i_2.put("CameraState.FLASH_MODE", new $EventCall_CameraState_FLASH_MODE());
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
        // An empty list is skipped, and release is not called for it.
        if (valueList.isNotEmpty()) {
            try {
                // The loop has no upper bound. It stops at the first null value, and later values
                // are ignored.
                for (int i = 0; ; i++) {
                    final Object value = valueList.get(i);
                    if (value == null) {
                        break;
                    }
                    ((Synchrony) valueList).accept(value);
                }
            } finally {
                // In finally, so the list is released even if a listener throws.
                valueList.release();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callMainThread(final EventList valueList) {
        // An empty list is neither iterated nor released.
        if (valueList.isNotEmpty()) {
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
                valueList.release();
            }
        }
    }
}
