package com.valdefen.android.utility.module;

import android.content.Context;

import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper;

import app.inapp.util.CoroutineUtils;

import app.provider.a;

public final class AppUtilModule_ProvideFirebaseAnalytics$app_liveFlavorReleaseFactory implements a<FirebaseAnalyticsHelper> {
    public a<Context> contextProvider;

    public AppUtilModule module;

    @Override
    public FirebaseAnalyticsHelper get() {
        Context context = contextProvider.get();
        FirebaseAnalyticsHelper helper = new FirebaseAnalyticsHelper(context);
        CoroutineUtils.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
