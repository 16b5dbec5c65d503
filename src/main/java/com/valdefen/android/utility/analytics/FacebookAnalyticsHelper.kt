/*
 * Wraps a Facebook AppEventsLogger to log an add-to-cart event. The amount is the event value, and
 * the content id, type and currency go in as parameters. MergeAnalyticsHelper also calls this
 * logger directly.
 */
package com.valdefen.android.utility.analytics

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsHelper(context: Context, var appEventsLogger: AppEventsLogger) {
    fun addToCart(contentId: String, contentType: String, currency: String, amount: Double) {
        val params =  Bundle()
        params.putString("fb_content_id", contentId)
        params.putString("fb_content_type", contentType)
        params.putString("fb_currency", currency)

        // The amount is the event's numeric value, kept apart from the parameter bundle.
        appEventsLogger.logEvent("fb_mobile_add_to_cart", amount, params)
    }
}
