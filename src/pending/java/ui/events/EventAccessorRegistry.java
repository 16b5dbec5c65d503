/*
 * Exposes the same map object held by $EventAccessorMap. On first initialization it touches
 * AssetRegistry, then maps TransformToolPanel to TransformToolSettings in that shared map.
 */
package ui.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;

import app.ui.styles.assets.AssetRegistry;
import app.ui.styles.transform.TransformToolSettings;

public final class EventAccessorRegistry {
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
      // touching both registries forces their static initialization
      accessorMap.size();
      AssetRegistry.entries.size();
      // HashMap.put replaces any value already stored for this key.
      EventAccessorRegistry.accessorMap.put(TransformToolPanel.class, TransformToolSettings.class);
    }
}
