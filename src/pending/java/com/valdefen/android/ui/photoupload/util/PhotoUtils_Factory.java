package com.valdefen.android.ui.photoupload.util;

import app.provider.a;

/**
 * Builds a new PhotoUtils on every get call, with no caching.
 */
public final class PhotoUtils_Factory implements a<PhotoUtils> {
    @Override
    public PhotoUtils get() {
        return new PhotoUtils();
    }

    public static final class InstanceHolder {
        public static final PhotoUtils_Factory INSTANCE = new PhotoUtils_Factory();
    }
}
