/*
 * Resolves where the app goes when opened from a dynamic link or a notification tap, leaving each
 * destination to DeepLinkProvider. On each start it reads the intent and lets Firebase Dynamic
 * Links resolve it. A non-blank link goes to handleDeepLink, and a blank one to startSplashScreen.
 * A missing result, a missing link or a failed lookup passes the raw intent to handleIntent.
 */
package com.valdefen.android.utility.deeplink.landing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.valdefen.android.utility.provider.DeepLinkProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LandingPageActivity: Hilt_LandingPageActivity() {

    @Inject
    lateinit var deepLinkProvider: DeepLinkProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // A dynamic link passed in the "DeepLink" extra becomes the intent data.
        var deepLinkLanding: String? = intent.getStringExtra("DeepLink")
        // This is a substring test, so any extra containing page.link becomes the intent data;
        // other values leave the data unchanged.
        if (deepLinkLanding?.contains("page.link") == true) {
            this.intent.data = Uri.parse(deepLinkLanding)
        }
        Firebase.dynamicLinks.getDynamicLink(this.intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    pendingDynamicLinkData.link?.let {
                        if (!it.toString().isBlank()) {
                            deepLinkProvider.handleDeepLink(this, it.toString())
                        } else {
                            deepLinkProvider.startSplashScreen(this)
                        }
                    } ?: deepLinkProvider.handleIntent(this, this.intent)
                } else {
                    deepLinkProvider.handleIntent(this, this.intent)
                }
            }
            .addOnFailureListener(this) {
                deepLinkProvider.handleIntent(this, this.intent)
            }


    }

    /**
     * The new intent is not stored with setIntent, so onStart keeps reading the intent that
     * created the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)
    }

}
