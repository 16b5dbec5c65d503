/*
 * Exposes a shared map from panel class to accessor class and, when first initialized, forces
 * related registries to load before adding one entry.
 */
package app.ui.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;

import app.events.accessor.EventAccessorRegistry;
import app.ui.accessor.TextOptionAccessor;
import app.ui.assets.AssetRegistry;

public final class PanelRegistry {
    /**
     * Aliases $EventAccessorMap.a rather than copying it, so the put below changes that map too.
     */
    public static final HashMap<Class<?>, Class<?>> panelClasses = $EventAccessorMap.a;

    static {
        // Touch the other registries so their static initializers run first.
        EventAccessorRegistry.accessors.size();
        AssetRegistry.accessors.size();
        $EventAccessorMap.a.size();
        panelClasses.put(TextOptionToolPanel.class, TextOptionAccessor.class);
    }
}
