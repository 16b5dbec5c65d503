package com.valdefen.android.utility.module;

import android.content.Context;

import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper;

import f.f.a0.h;
import app.inapp.util.CoroutineUtils;

import app.provider.a;

public final class AppUtilModule_ProvideFacebookAnalytics$app_liveFlavorReleaseFactory implements a<FacebookAnalyticsHelper> {
    public a<h> appEventsLoggerProvider;

    public a<Context> contextProvider;

    public AppUtilModule module;

    @Override
    public FacebookAnalyticsHelper get() {
        Context context = contextProvider.get();
        h appEventsLogger = appEventsLoggerProvider.get();
        FacebookAnalyticsHelper helper = new FacebookAnalyticsHelper(context, appEventsLogger);
        CoroutineUtils.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
