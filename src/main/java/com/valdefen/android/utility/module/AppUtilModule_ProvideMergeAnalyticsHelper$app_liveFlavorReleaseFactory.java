/*
 * Provider that assembles a MergeAnalyticsHelper from a context and an AppEventsLogger. get pulls
 * both from its provider fields and hands them to the static provide method. provide builds the
 * Firebase and Facebook helpers itself instead of taking them from other providers.
 */
package com.valdefen.android.utility.module;

import android.content.Context;

import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper;
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import com.facebook.appevents.AppEventsLogger;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilModule_ProvideMergeAnalyticsHelper$app_liveFlavorReleaseFactory implements Provider<MergeAnalyticsHelper> {
    public Provider<AppEventsLogger> appEventsLoggerProvider;

    public Provider<Context> contextProvider;

    public AppUtilModule module;

    @Override
    public MergeAnalyticsHelper get() {
        return provide(module, contextProvider.get(), appEventsLoggerProvider.get());
    }

    /**
     * Static, so it can be called without a factory instance. Every call creates fresh Firebase,
     * Facebook and merge helpers that share the same context.
     */
    public static MergeAnalyticsHelper provide(AppUtilModule instance, Context context,
                                               AppEventsLogger appEventsLogger) {
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = new FirebaseAnalyticsHelper(context);
        FacebookAnalyticsHelper facebookAnalyticsHelper = new FacebookAnalyticsHelper(context, appEventsLogger);
        MergeAnalyticsHelper helper = new MergeAnalyticsHelper(context, firebaseAnalyticsHelper, facebookAnalyticsHelper);
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
