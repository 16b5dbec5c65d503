package app.events.bindings;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

import app.tool.overlay.StickerRenderer;
import app.tool.overlay.TransformShowStateSubscriber;

public final class StickerEventRegistry {

    /**
     * This shares the map object with $EventAccessorMap.accessorMap, so every registry that aliases it
     * writes into one map.
     */
    public static final HashMap<Class<?>, Class<?>> bindingMap = $EventAccessorMap.accessorMap;

    static {
        bindingMap.size();
        // Any existing mapping for StickerRenderer is replaced.
        bindingMap.put(StickerRenderer.class, TransformShowStateSubscriber.class);
    }
}
