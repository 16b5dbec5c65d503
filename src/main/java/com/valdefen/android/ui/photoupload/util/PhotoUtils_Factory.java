/*
 * Provider that builds a new PhotoUtils on every get call. InstanceHolder keeps one shared factory
 * instance.
 */
package com.valdefen.android.ui.photoupload.util;

import javax.inject.Provider;

public final class PhotoUtils_Factory implements Provider<PhotoUtils> {
    @Override
    public PhotoUtils get() {
        return new PhotoUtils();
    }

    public static final class InstanceHolder {
        public static final PhotoUtils_Factory INSTANCE = new PhotoUtils_Factory();
    }
}
