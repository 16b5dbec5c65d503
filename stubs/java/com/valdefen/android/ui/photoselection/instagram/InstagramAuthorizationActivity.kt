package com.valdefen.android.ui.photoselection.instagram

import android.app.Activity
import android.os.Bundle

/**
 * Stand-in for the Instagram sign-in screen: Instagram's OAuth pages can't be reached here, so it
 * signs nobody in and ends cancelled at once, leaving the Instagram tab on its login prompt.
 */
class InstagramAuthorizationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
