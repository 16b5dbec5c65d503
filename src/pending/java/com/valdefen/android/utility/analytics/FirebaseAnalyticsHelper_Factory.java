package com.valdefen.android.utility.analytics;

import android.content.Context;

import app.provider.a;

public final class FirebaseAnalyticsHelper_Factory implements a<FirebaseAnalyticsHelper> {
    public a<Context> contextProvider;

    @Override
    public FirebaseAnalyticsHelper get() {
        Context context = contextProvider.get();
        return new FirebaseAnalyticsHelper(context);
    }
}
