package app.ui.filter;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder;

import app.ui.accessors.UiEventRegistry;
import app.ui.events.FilterIntensityHandler;

/**
 * Adds one accessor to the shared map, after the registries it depends on have run.
 */
public final class ImageFilterAccessorRegistry {
    /**
     * Same map object as UiEventRegistry.eventAccessorMap.
     */
    public static final HashMap<Class<?>, Class<?>> eventAccessorMap = $EventAccessorMap.accessorMap;

    static {
        // touching the other maps forces their registries to run before this one
        eventAccessorMap.size();
        UiEventRegistry.eventAccessorMap.size();
        // FilterClassMap stays out: $EventAccessorMap maps RoxFilterOperation itself, and its other
        // entry is the older GlFilterOperation.
        // This put runs after UiEventRegistry's entries. If both ever registered the same key,
        // this value would win.
        eventAccessorMap.put(ImageFilterViewHolder.class, FilterIntensityHandler.class);
    }
}
