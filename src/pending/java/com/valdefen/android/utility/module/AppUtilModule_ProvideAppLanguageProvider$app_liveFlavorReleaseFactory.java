package com.valdefen.android.utility.module;

import com.valdefen.android.utility.provider.AppLanguageProvider;

import app.inapp.util.CoroutineUtils;

import app.provider.a;

public final class AppUtilModule_ProvideAppLanguageProvider$app_liveFlavorReleaseFactory implements a<AppLanguageProvider> {
    public AppUtilModule module;

    @Override
    public AppLanguageProvider get() {
        AppLanguageProvider provider = AppLanguageProvider.Companion.getInstance();
        CoroutineUtils.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
