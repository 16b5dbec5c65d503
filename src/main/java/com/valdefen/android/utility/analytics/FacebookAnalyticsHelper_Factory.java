/*
 * Provider that builds a new FacebookAnalyticsHelper on each get call. It takes a context and an
 * AppEventsLogger from its two provider fields.
 */
package com.valdefen.android.utility.analytics;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import javax.inject.Provider;

public final class FacebookAnalyticsHelper_Factory implements Provider<FacebookAnalyticsHelper> {
    /**
     * Both provider fields must be assigned before get is called, because get dereferences them.
     */
    public Provider<Context> contextProvider;
    public Provider<AppEventsLogger> appEventsLoggerProvider;

    @Override
    public FacebookAnalyticsHelper get() {
        Context context = contextProvider.get();
        AppEventsLogger appEventsLogger = appEventsLoggerProvider.get();
        return new FacebookAnalyticsHelper(context, appEventsLogger);
    }
}
