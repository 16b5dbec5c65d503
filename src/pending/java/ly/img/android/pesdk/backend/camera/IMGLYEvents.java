/*
 * Dispatches camera events by resolving each event object to its registered event class through
 * CameraEventClassMap.
 */
package ly.img.android.pesdk.backend.camera;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import editor.sdk.core.lib.feature.camera.events.CameraEventClassMap;
import app.state.AssetConfigRegistry;

public class IMGLYEvents extends ImglyEventDispatcher {
    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public Class<?> getEventClass(Object event) {
        // Checks the event's own class first, then each superclass in turn. An unmapped subclass
        // therefore inherits the nearest mapped ancestor's entry. Once Object has been checked
        // without a match, the result is null.
        Class<?> clazz = event.getClass();
        Class<?> eventClass = CameraEventClassMap.map.get(clazz);
        while (eventClass == null) {
            clazz = clazz.getSuperclass();
            eventClass = CameraEventClassMap.map.get(clazz);
            if (clazz == null || clazz == Object.class) {
                break;
            }
        }
        return eventClass;
    }

    @Override
    public void onEvent(AssetConfigRegistry registry) {
    }
}
