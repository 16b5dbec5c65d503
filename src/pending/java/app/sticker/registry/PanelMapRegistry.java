package app.sticker.registry;

import java.util.HashMap;

import app.accessors.AccessorRegistry;
import app.options.StickerOptionSettings;
import extension.accessors.ExtensionAccessorRegistry;
import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;

/**
 * Every put in this class goes into the shared map below, so entries added here sit beside the
 * other registries' entries.
 */
public final class PanelMapRegistry {

    /**
     * This is the same map object as $EventAccessorMap.a, not a copy.
     */
    public static final HashMap<Class<?>, Class<?>> panelToolMap = $EventAccessorMap.a;

    static {
        // Touch the other registries so their static initializers run before this one adds its entry.
        AccessorRegistry.accessorMap.size();
        ExtensionAccessorRegistry.accessorMap.size();
        $EventAccessorMap.a.size();
        // A later put with the same panel key replaces this mapping.
        panelToolMap.put(StickerOptionToolPanel.class, StickerOptionSettings.class);
    }
}
