/*
 * Provider that returns the shared AppLanguageProvider from its companion getInstance instead of
 * constructing a new one.
 */
package com.valdefen.android.utility.module;

import com.valdefen.android.utility.provider.AppLanguageProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilModule_ProvideAppLanguageProvider$app_liveFlavorReleaseFactory implements Provider<AppLanguageProvider> {
    public AppUtilModule module;

    @Override
    public AppLanguageProvider get() {
        AppLanguageProvider provider = AppLanguageProvider.Companion.getInstance();
        // Throws NullPointerException with this message if getInstance returns null.
        Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
