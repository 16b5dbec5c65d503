/*
 * Provider that builds a new FirebaseAnalyticsHelper from the context provider on each get call.
 * It returns the helper after a non-null check.
 */
package com.valdefen.android.utility.module;

import android.content.Context;

import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilModule_ProvideFirebaseAnalytics$app_liveFlavorReleaseFactory implements Provider<FirebaseAnalyticsHelper> {
    public Provider<Context> contextProvider;

    public AppUtilModule module;

    @Override
    public FirebaseAnalyticsHelper get() {
        // contextProvider must be assigned first, because get dereferences it without a check.
        Context context = contextProvider.get();
        FirebaseAnalyticsHelper helper = new FirebaseAnalyticsHelper(context);
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
