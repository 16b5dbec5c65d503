/*
 * Dispatches adjustment events by resolving each event object to its registered event class
 * through EventClassMap.
 */
package ly.img.android.pesdk.backend.adjustment;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import editor.sdk.core.lib.feature.adjustment.events.EventClassMap;
import app.state.AssetConfigRegistry;

public class IMGLYEvents extends ImglyEventDispatcher {
    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public Class<?> getEventClass(Object event) {
        // Walks up the superclass chain until a mapping is found, so a subclass of a mapped event
        // resolves to its ancestor's entry. For example, if B extends A and only A is mapped, a B
        // event gets A's entry. The walk stops at Object and returns null when nothing matched.
        Class<?> clazz = event.getClass();
        Class<?> eventClass = EventClassMap.map.get(clazz);
        while (eventClass == null) {
            clazz = clazz.getSuperclass();
            eventClass = EventClassMap.map.get(clazz);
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
