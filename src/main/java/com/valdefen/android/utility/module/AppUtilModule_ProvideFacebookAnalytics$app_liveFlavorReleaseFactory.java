/*
 * Provider that builds a new FacebookAnalyticsHelper on each get call from a context and an
 * AppEventsLogger taken from its provider fields. It checks that the result is non-null before
 * returning it.
 */
package com.valdefen.android.utility.module;

import android.content.Context;

import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper;

import com.facebook.appevents.AppEventsLogger;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilModule_ProvideFacebookAnalytics$app_liveFlavorReleaseFactory implements Provider<FacebookAnalyticsHelper> {
    public Provider<AppEventsLogger> appEventsLoggerProvider;

    public Provider<Context> contextProvider;

    public AppUtilModule module;

    @Override
    public FacebookAnalyticsHelper get() {
        // The context is fetched before the logger. Both provider fields must be assigned before
        // get is called.
        Context context = contextProvider.get();
        AppEventsLogger appEventsLogger = appEventsLoggerProvider.get();
        FacebookAnalyticsHelper helper = new FacebookAnalyticsHelper(context, appEventsLogger);
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
