package app.core.photo.editor.backend.adjustments.events;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxSharpnessOperation;

import app.edit.dirty.ClarityDirtyHandler;
import app.edit.dirty.ColorAdjustmentDirtyHandler;
import app.edit.dirty.SharpnessDirtyHandler;

public final class OperationAccessorMap {
    /**
     * This is the same map object as $EventAccessorMap.accessorMap, not a copy, so the puts below
     * show through every other reference to it.
     */
    public static final HashMap<Class<?>, Class<?>> operationAccessors = $EventAccessorMap.accessorMap;


    static {
        // Touches the shared map so that its owner is initialized first.
        operationAccessors.size();
        // These entries exist only once this class has been initialized. Each operation class maps
        // to one handler, and putting a key again replaces its earlier handler.
        operationAccessors.put(RoxClarityOperation.class, ClarityDirtyHandler.class);
        operationAccessors.put(RoxSharpnessOperation.class, SharpnessDirtyHandler.class);
        operationAccessors.put(RoxAdjustOperation.class, ColorAdjustmentDirtyHandler.class);
    }
}
