// Stand-in for Firebase Crashlytics, which needs a Firebase project that this machine lacks: recorded
// exceptions are written to the log, and nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    /**
     * Off until set; Crashlytics collects by default.
     */
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e("FirebaseCrashlytics", "recorded", throwable);
        }
    }

    public void sendUnsentReports() {
    }
}
