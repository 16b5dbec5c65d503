/*
 * Provider that assembles a MergeAnalyticsHelper on each get call. It combines a context with
 * Firebase and Facebook helpers, each fetched from its own provider field.
 */
package com.valdefen.android.utility.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class MergeAnalyticsHelper_Factory implements Provider<MergeAnalyticsHelper> {
    public Provider<Context> contextProvider;
    public Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;
    public Provider<FacebookAnalyticsHelper> facebookAnalyticsHelperProvider;

    @Override
    public MergeAnalyticsHelper get() {
        // Dependencies are fetched in field order. Any unset provider field makes get throw
        // NullPointerException.
        Context context = contextProvider.get();
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = firebaseAnalyticsHelperProvider.get();
        FacebookAnalyticsHelper facebookAnalyticsHelper = facebookAnalyticsHelperProvider.get();
        return new MergeAnalyticsHelper(context, firebaseAnalyticsHelper, facebookAnalyticsHelper);
    }
}
