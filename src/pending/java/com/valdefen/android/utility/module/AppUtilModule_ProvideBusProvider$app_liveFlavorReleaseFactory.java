package com.valdefen.android.utility.module;

import com.valdefen.android.utility.provider.BusProvider;

import app.inapp.util.CoroutineUtils;

import app.provider.a;

public final class AppUtilModule_ProvideBusProvider$app_liveFlavorReleaseFactory implements a<BusProvider> {
    public AppUtilModule module;

    @Override
    public BusProvider get() {
        BusProvider provider = new BusProvider();
        CoroutineUtils.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
