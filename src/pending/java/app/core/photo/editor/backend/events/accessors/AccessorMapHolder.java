package app.core.photo.editor.backend.events.accessors;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

import filter.map.FilterClassMap;

public final class AccessorMapHolder {
    /**
     * This refers to the same map as $EventAccessorMap.a, so it reflects every entry put there.
     */
    public static final HashMap<Class<?>, Class<?>> eventAccessorMap = $EventAccessorMap.a;

    static {
        // Touches both maps so that their owners are initialized first.
        FilterClassMap.operationClasses.size();

        $EventAccessorMap.a.size();
    }
}
