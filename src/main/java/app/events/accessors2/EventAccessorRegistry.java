package app.events.accessors2;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

import app.tool.overlay.OverlaySubscriber;
import app.tool.overlay.OverlayLayer;

public final class EventAccessorRegistry {

    /**
     * This names the same map object as $EventAccessorMap.accessorMap, so entries added here are seen
     * through both names.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.accessorMap;

    static {
        accessorMap.size();
        // Any existing mapping for OverlayLayer is replaced.
        accessorMap.put(OverlayLayer.class, OverlaySubscriber.class);
    }
}
