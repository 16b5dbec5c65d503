/*
 * Logs add_to_cart and remove_from_cart events to Firebase Analytics, both with the same parameter
 * bundle built by cartItem, and screen_view events.
 */
package com.valdefen.android.utility.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports cart changes to Firebase Analytics.
 */
class FirebaseAnalyticsHelper(context: Context) {

    val TAG = "FirebaseAnalyticsHelper"

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Price and value are both taken from the caller and sent as given; value is not derived from
     * price and quantity here.
     */
    fun addToCart(itemId: String, itemName: String?, price: Double, quantity: Long, value: Double, currency: String?) {
        firebaseAnalytics.logEvent("add_to_cart", cartItem(itemId, itemName, price, quantity, value, currency))
    }

    fun removeFromCart(itemId: String, itemName: String?, price: Double, quantity: Long, value: Double, currency: String?) {
        firebaseAnalytics.logEvent("remove_from_cart", cartItem(itemId, itemName, price, quantity, value, currency))
    }

    // Reports the screen the user sees, named and with its activity's class.
    fun trackScreen(screenName: String, activity: Activity) {
        firebaseAnalytics.logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            // Only the simple class name is sent, such as "CampaignDetailActivity", without the
            // package.
            putString("screen_class", activity.javaClass.simpleName)
        })
    }

    /**
     * A null item name or currency is put into the bundle as null.
     */
    private fun cartItem(itemId: String, itemName: String?, price: Double, quantity: Long, value: Double, currency: String?) =
        Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putDouble("price", price)
            putLong("quantity", quantity)
            putDouble("value", value)
            putString("currency", currency)
        }
}
