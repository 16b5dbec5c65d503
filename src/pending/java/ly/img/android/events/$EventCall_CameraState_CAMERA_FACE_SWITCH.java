package ly.img.android.events;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

import app.sdk.engine.editor.model.event.EventCall;
import app.sdk.engine.editor.model.event.EventList;

/**
 * Event call registered under "CameraState.CAMERA_FACE_SWITCH".
 */
public class $EventCall_CameraState_CAMERA_FACE_SWITCH implements EventCall {
    /**
     * Registers this event call with the dispatcher.
     */
    static {
        // Runs once, when this class is initialized. The suffixed key keeps this entry apart from
        // the plain "CameraState" call.
        ImglyEventDispatcher.i_2.put("CameraState.CAMERA_FACE_SWITCH", new $EventCall_CameraState_CAMERA_FACE_SWITCH());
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
                // The loop has no upper bound. It stops at the first null value, and values after
                // it are not delivered.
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
                    // A null value ends the delivery loop.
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
