package com.valdefen.android.utility.analytics;

import android.content.Context;

import app.provider.a;

public final class MergeAnalyticsHelper_Factory implements a<MergeAnalyticsHelper> {
    public a<Context> contextProvider;
    public a<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;
    public a<FacebookAnalyticsHelper> facebookAnalyticsHelperProvider;

    @Override
    public MergeAnalyticsHelper get() {
        Context context = contextProvider.get();
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = firebaseAnalyticsHelperProvider.get();
        FacebookAnalyticsHelper facebookAnalyticsHelper = facebookAnalyticsHelperProvider.get();
        return new MergeAnalyticsHelper(context, firebaseAnalyticsHelper, facebookAnalyticsHelper);
    }
}
