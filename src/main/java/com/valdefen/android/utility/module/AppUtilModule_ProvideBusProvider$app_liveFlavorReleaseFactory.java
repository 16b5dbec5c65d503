/*
 * Provider that constructs a new BusProvider on every get call. It passes the object through a
 * non-null check that throws NullPointerException with the given message on null.
 */
package com.valdefen.android.utility.module;

import com.valdefen.android.utility.provider.BusProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilModule_ProvideBusProvider$app_liveFlavorReleaseFactory implements Provider<BusProvider> {
    public AppUtilModule module;

    @Override
    public BusProvider get() {
        BusProvider provider = new BusProvider();
        Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
