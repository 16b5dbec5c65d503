package editor.events.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.model.state.FrameSettings;

import app.editor.state.FrameSettingsAccessor;
import app.tool.overlay.FrameOverlay;
import app.tool.overlay.FrameTransformSubscriber;

/**
 * Event accessor mapping.
 *
 * Registers the accessor class for each class that receives events.
 *
 * @see ly.img.android.events.$EventAccessorMap
 */
public final class AccessorRegistry {
    /**
     * The map is the shared one from $EventAccessorMap, so the puts below are visible to every
     * lookup through that map, not to a private copy.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.accessorMap;

    static {
        accessorMap.size();

        // A second put for the same key replaces the earlier accessor, so each class keeps exactly
        // one accessor.
        accessorMap.put(FrameSettings.class, FrameSettingsAccessor.class);
        accessorMap.put(FrameOverlay.class, FrameTransformSubscriber.class);
    }
}
