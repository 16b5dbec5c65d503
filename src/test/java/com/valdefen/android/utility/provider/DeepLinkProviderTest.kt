/*
 * Feeds URLs to DeepLinkProvider.handleDeepLink from a bare Robolectric activity and inspects the
 * intent it starts. Every tested URL must open SplashActivity. A recognised link also carries an
 * ARGBUNDLE bundle, with ARGTYPE naming the kind of target and ARGDATA the id that follows its
 * marker. Links that are not recognised carry no bundle.
 */
package com.valdefen.android.utility.provider

import android.app.Activity
import android.os.Bundle
import com.valdefen.android.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deep link's URL sorted into the bundle that Splash hands on to Main. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkProviderTest {

    private fun route(url: String): Bundle? {
        // A plain Activity created through Robolectric gives the provider a real context, and its
        // shadow records the intent it starts.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        DeepLinkProvider().handleDeepLink(activity, url)
        // The shadow hands back the intent the provider started. The !! below fails the test if
        // none was started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Null when the intent carries no such extra, which the last test relies on.
        return next.getBundleExtra("ARGBUNDLE")
    }

    @Test
    fun eachKindOfLinkIsSortedByItsMarker() {
        val cases = mapOf(
            "https://www.valdefen.com/photo-prints-p-P123?utm=x" to ("PRODUCT" to "P123"),
            "https://www.valdefen.com/gifts-c-C7" to ("CATEGORY" to "C7"),
            "https://www.valdefen.com/summer-d-D9" to ("CAMPAIGNS" to "D9"),
            "https://www.valdefen.com/sepetim" to ("BASKET" to null),
            "https://www.valdefen.com/siparis-detay-O55" to ("ORDERS" to "O55"),
        )
        // The URL is the assertion message, so a failure names the link. The first case also shows
        // the query string is left out of the id.
        cases.forEach { (url, expected) ->
            val bundle = route(url)!!
            assertEquals(url, expected.first, bundle.getString("ARGTYPE"))
            assertEquals(url, expected.second, bundle.getString("ARGDATA"))
        }
    }

    @Test
    fun unknownOrForeignLinkOpensSplashWithNoRoute() {
        // A link on the app's host with no known marker.
        assertNull(route("https://www.valdefen.com/about-us"))
        // A marker-like path on another host is not routed either.
        assertNull(route("https://example.org/x-p-1"))
    }
}
