package app.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

import app.tool.overlay.RenderTarget;
import app.tool.overlay.TransformFlipSubscriber;

public final class ObviLixEventRegistry {

    /**
     * The final EventAccessor classMap
     */
    public static final HashMap<Class<?>, Class<?>> classMap;

    static {
        // classMap is the same HashMap object as $EventAccessorMap.accessorMap, not a copy, so the put below
        // also extends that map.
        classMap = $EventAccessorMap.accessorMap;

        // Touch both accessor maps so their static initializers have run before the map is extended
        // EventAccessorRegistry stays out: $EventAccessorMap holds its TextRenderer entry. EventAccessorRegistry.accessors.size();
        $EventAccessorMap.accessorMap.size();

        classMap.put(RenderTarget.class, TransformFlipSubscriber.class);
    }
}
