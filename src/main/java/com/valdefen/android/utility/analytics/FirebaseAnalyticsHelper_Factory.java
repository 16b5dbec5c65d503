/*
 * Provider that builds a new FirebaseAnalyticsHelper on each get call from the context supplied by
 * contextProvider. That field must be set first.
 */
package com.valdefen.android.utility.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class FirebaseAnalyticsHelper_Factory implements Provider<FirebaseAnalyticsHelper> {
    public Provider<Context> contextProvider;

    @Override
    public FirebaseAnalyticsHelper get() {
        Context context = contextProvider.get();
        return new FirebaseAnalyticsHelper(context);
    }
}
