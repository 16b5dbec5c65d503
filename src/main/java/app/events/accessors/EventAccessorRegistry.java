/*
 * Adds one accessor entry, OverlayViewHolder to OverlayIntensityHandler, to the shared accessor
 * map when this class is first initialised.
 */
package app.events.accessors;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;

import app.ui.events.OverlayIntensityHandler;

public final class EventAccessorRegistry {
    /**
     * This field refers to the same HashMap object as $EventAccessorMap.accessorMap, not a copy.
     */
    public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.accessorMap;

    static {
        // Odwołania wymuszają statyczną inicjalizację pozostałych rejestrów
        accessors.size();
        app.events.accessors2.EventAccessorRegistry.accessorMap.size();
        app.ui.accessors.UiEventRegistry.eventAccessorMap.size();

        // The put comes last, so it replaces any earlier OverlayViewHolder entry in the shared
        // map.
        accessors.put(OverlayViewHolder.class, OverlayIntensityHandler.class);
    }
}
