package com.valdefen.android.utility.analytics;

import android.content.Context;

import f.f.a0.h;

import app.provider.a;

public final class FacebookAnalyticsHelper_Factory implements a<FacebookAnalyticsHelper> {
    public a<Context> contextProvider;
    public a<h> appEventsLoggerProvider;

    @Override
    public FacebookAnalyticsHelper get() {
        Context context = contextProvider.get();
        h appEventsLogger = appEventsLoggerProvider.get();
        return new FacebookAnalyticsHelper(context, appEventsLogger);
    }
}
