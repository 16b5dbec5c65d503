package com.valdefen.android.utility.module;

import android.content.Context;

import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper;
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import f.f.a0.h;
import app.inapp.util.CoroutineUtils;

import app.provider.a;

public final class AppUtilModule_ProvideMergeAnalyticsHelper$app_liveFlavorReleaseFactory implements a<MergeAnalyticsHelper> {
    public a<h> appEventsLoggerProvider;

    public a<Context> contextProvider;

    public AppUtilModule module;

    @Override
    public MergeAnalyticsHelper get() {
        return provide(module, contextProvider.get(), appEventsLoggerProvider.get());
    }

    public static MergeAnalyticsHelper provide(AppUtilModule instance, Context context,
                                               h appEventsLogger) {
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = new FirebaseAnalyticsHelper(context);
        FacebookAnalyticsHelper facebookAnalyticsHelper = new FacebookAnalyticsHelper(context, appEventsLogger);
        MergeAnalyticsHelper helper = new MergeAnalyticsHelper(context, firebaseAnalyticsHelper, facebookAnalyticsHelper);
        CoroutineUtils.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
