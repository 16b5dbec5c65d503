/*
 * Adds two pairs of operation class to handler class to a shared class map, once, when this class
 * is first initialized.
 */
package filter.map;

import java.util.HashMap;

import app.operation.GlFilterRenderer;
import app.edit.dirty.FilterDirtyHandler;
import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation;

public final class FilterClassMap {
    /**
     * Holds the same map object as the field it is assigned from, so the puts below are seen
     * through both references.
     */
    public static final HashMap<Class<?>, Class<?>> operationClasses = $EventAccessorMap.a;

    // Registers the handler classes of the filter operations in the shared map.
    static {
        operationClasses.size();
        // Keys are operation classes and values are their handler classes; put replaces any
        // earlier entry for the same key.
        operationClasses.put(GlFilterOperation.class, GlFilterRenderer.class);
        operationClasses.put(RoxFilterOperation.class, FilterDirtyHandler.class);
    }
}
