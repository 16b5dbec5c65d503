package com.valdefen.android.utility.module;

import com.valdefen.android.utility.provider.DeepLinkProvider;

import app.inapp.util.CoroutineUtils;

import app.provider.a;

public final class AppUtilModule_ProvideDeepLinkProvider$app_liveFlavorReleaseFactory implements a<DeepLinkProvider> {
    public AppUtilModule module;

    @Override
    public DeepLinkProvider get() {
        DeepLinkProvider provider = new DeepLinkProvider();
        CoroutineUtils.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
