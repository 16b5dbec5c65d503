/*
 * Aliases $EventAccessorMap.accessorMap, so the TextRenderer-to-ShowStateSubscriber entry that the
 * static block adds on class load lands in that shared map.
 */
package app.events.accessor;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

import app.tool.overlay.ShowStateSubscriber;
import app.tool.overlay.TextRenderer;

public final class EventAccessorRegistry {

    public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.accessorMap;

    static {
        accessors.size();
        accessors.put(TextRenderer.class, ShowStateSubscriber.class);
    }
}
