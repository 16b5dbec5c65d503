/*
 * Records a throwable as a non-fatal Crashlytics report after enabling collection, then requests
 * upload of pending reports.
 */
package com.valdefen.android.utility.crashlyticsutil

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUtil {

    fun reportException(e: Throwable) {

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        crashlytics.recordException(e)
        crashlytics.sendUnsentReports()
    }
}
