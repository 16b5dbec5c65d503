/*
 * Provider that constructs a new DeepLinkProvider on every get call, so two calls yield two
 * distinct objects. The result passes a non-null check before it is returned.
 */
package com.valdefen.android.utility.module;

import com.valdefen.android.utility.provider.DeepLinkProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilModule_ProvideDeepLinkProvider$app_liveFlavorReleaseFactory implements Provider<DeepLinkProvider> {
    public AppUtilModule module;

    @Override
    public DeepLinkProvider get() {
        DeepLinkProvider provider = new DeepLinkProvider();
        Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
